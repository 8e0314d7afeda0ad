#!/usr/bin/env bash
# Android part of the Maven build: puts the unpacked AARs' classes on the class path, compiles the
# app's and the libraries' resources with Debian's aapt into a resource APK, writes the R classes
# and tells Robolectric where the manifest, resources and assets are.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk

# R packages that the app's sources import besides the manifest's own
app_packages="pl.norririo.treespot.framework_public_transport:pl.norririo.treespot.featureQuest:pl.norririo.treespot.commonModel:pl.norririo.treespot.commonMap:pl.norririo.treespot.componentMap:pl.norririo.treespot.componentCategories:pl.norririo.treespot.guideUi:pl.norririo.treespot.publicTransportCommon:pl.norririo.treespot.featureWeather:pl.norririo.treespot.featureSettings:pl.norririo.treespot.featureAudioGuide:pl.norririo.framework.treespot_public_transport_framework:pl.norririo.library.augmented_reality_library:pl.norririo.treespot.commonQr"

packages="$app_packages"
res_args=(-S "$root/src/main/res")
rm -rf "$target/aar-res" "$target/aar"
mkdir -p "$target/aar-res"
for file in "$target"/aar-files/*.aar; do
    name="$(basename "$file" .aar)"
    aar="$target/aar/$name/"
    mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    classes="$target/classes"
    [[ "$name" == monitor* ]] && classes="$target/test-classes"
    mkdir -p "$classes"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [[ -f "$jar" ]] && unzip -qo "$jar" -d "$classes"
    done
    package="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
    if [[ -d "$aar/res" && -n "$(ls -A "$aar/res")" ]]; then
        # aapt 10 and the API 29 framework: no format on re-declared android: attributes, <item> for
        # <id>, and ids that library layouts use before they define them
        cp -r "$aar/res" "$target/aar-res/$name"
        find "$target/aar-res/$name" -name '*.xml' -path '*/values*' -exec \
            sed -i -E 's/(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g; s/(<attr[^>]*) format="[^"]*"([^>]*name="android:)/\1\2/g; s/<id name=/<item type="id" name=/g' {} +
        find "$target/aar-res/$name" -name '*.xml' -path '*/layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res_args+=(-S "$target/aar-res/$name")
        [[ -n "$package" ]] && packages="$packages:$package"
    fi
done

assets=()
[[ -d "$root/src/main/assets" ]] && assets=(-A "$root/src/main/assets")
aapt package -f --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -F "$target/resources.ap_" -m -J "$target/sources" \
    --extra-packages "$packages"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=pl.norririo.treespot.dabrowagornicza
PROPS
