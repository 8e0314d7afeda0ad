// Stand-in for libGDX's Android backend files (com.badlogic.gdx.backends.android): internal files
// are read from the app's assets, as on a device; the other file types are the headless backend's.
package com.badlogic.gdx.backends.android

import android.content.res.AssetManager
import com.badlogic.gdx.Files
import com.badlogic.gdx.Files.FileType
import com.badlogic.gdx.backends.headless.HeadlessFiles
import com.badlogic.gdx.files.FileHandle
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Sends internal paths to asset handles and every other file type to a headless files object; the
 * asset handle turns '\\' into '/' and counts an asset folder with entries as a directory.
 */
class AndroidFiles(private val assets: AssetManager) : Files {

    private val others = HeadlessFiles()

    override fun getFileHandle(path: String, type: FileType): FileHandle =
        if (type == FileType.Internal) AssetFileHandle(assets, path) else others.getFileHandle(path, type)

    override fun classpath(path: String): FileHandle = others.classpath(path)

    override fun internal(path: String): FileHandle = AssetFileHandle(assets, path)

    override fun external(path: String): FileHandle = others.external(path)

    override fun absolute(path: String): FileHandle = others.absolute(path)

    override fun local(path: String): FileHandle = others.local(path)

    override fun getExternalStoragePath(): String = others.externalStoragePath

    override fun isExternalStorageAvailable() = others.isExternalStorageAvailable

    override fun getLocalStoragePath(): String = others.localStoragePath

    override fun isLocalStorageAvailable() = others.isLocalStorageAvailable
}

/** A file in the app's assets; paths use '/' as assets do. */
class AssetFileHandle(private val assets: AssetManager, path: String) :
    FileHandle(File(path.replace('\\', '/')), FileType.Internal) {

    private val assetPath get() = file.path.replace('\\', '/')

    override fun read(): InputStream = try {
        assets.open(assetPath)
    } catch (e: IOException) {
        throw com.badlogic.gdx.utils.GdxRuntimeException("Error reading asset: $assetPath", e)
    }

    override fun exists(): Boolean =
        try {
            assets.open(assetPath).close()
            true
        } catch (e: IOException) {
            isDirectory
        }

    override fun isDirectory(): Boolean = try {
        assets.list(assetPath)?.isNotEmpty() == true
    } catch (e: IOException) {
        false
    }

    override fun list(): Array<FileHandle> =
        (assets.list(assetPath) ?: emptyArray()).map { child(it) }.toTypedArray()

    override fun child(name: String): FileHandle =
        AssetFileHandle(assets, if (assetPath.isEmpty()) name else "$assetPath/$name")

    override fun sibling(name: String): FileHandle = parent().child(name)

    override fun parent(): FileHandle = AssetFileHandle(assets, file.parent ?: "")

    /**
     * Reads the whole asset through to count its bytes, where libGDX's Android handle asks the
     * asset's file descriptor for its length.
     */
    override fun length(): Long = read().use { stream ->
        var total = 0L
        val buffer = ByteArray(4096)
        while (true) {
            val count = stream.read(buffer)
            if (count < 0) break
            total += count
        }
        total
    }
}
