package pl.norririo.framework.core_treespot_framework.file

import android.content.Context
import java.io.File

/**
 * The folders of the app's downloaded files, under its files folder.
 */
class FileSettings(private val context: Context) {
    fun getFileProvider(type: FileType): File = File(context.filesDir, type.folder).apply { mkdirs() }

    /** The downloaded file of [type] named as [url] ends, or null when there is none. */
    fun getDownloadedFile(type: FileType, url: String): File? =
        File(getFileProvider(type), url.substringAfterLast('/')).takeIf { it.isFile }
}
