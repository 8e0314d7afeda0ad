package pl.norririo.library.android_utils_library.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

/**
 * Writes the bitmap as a PNG to images/image.png in the cache folder (replacing the previous
 * one) and returns its content URI from the FileProvider of [authority], which must share the
 * cache's images/ folder.
 */
fun Bitmap.saveToCache(context: Context, authority: String): Uri {
    val folder = File(context.cacheDir, "images").apply { mkdirs() }
    val file = File(folder, "image.png")
    file.outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) }
    return FileProvider.getUriForFile(context, authority, file)
}
