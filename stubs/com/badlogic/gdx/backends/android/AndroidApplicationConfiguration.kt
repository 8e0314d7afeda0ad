// Stand-in for libGDX's Android backend configuration (com.badlogic.gdx.backends.android): the
// sensor switches the app sets. The stand-in backend reads no sensors, so they only record the choice.
package com.badlogic.gdx.backends.android

class AndroidApplicationConfiguration {
    @JvmField
    var useAccelerometer = true

    @JvmField
    var useCompass = true
}
