package pl.norririo.framework.core_treespot_framework.file

import android.content.Context
import java.io.File
import java.io.InputStream
import java.net.URL

/**
 * The folders of the app's downloaded files, under its files folder.
 */
class FileSettings(private val context: Context) {
    fun getFileProvider(type: FileType): File = File(context.filesDir, type.folder).apply { mkdirs() }

    /** The downloaded file of [type] named as [url] ends, or null when there is none. */
    fun getDownloadedFile(type: FileType, url: String): File? =
        File(getFileProvider(type), url.substringAfterLast('/')).takeIf { it.isFile }

    /** The downloaded file of [type] named as [url] ends, opened, or else [url] fetched. */
    fun openDownloadedOrFetched(type: FileType, url: String): InputStream =
        getDownloadedFile(type, url)?.inputStream() ?: URL(url).openStream()
}
