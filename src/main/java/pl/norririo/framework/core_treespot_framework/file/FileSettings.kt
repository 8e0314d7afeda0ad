package pl.norririo.framework.core_treespot_framework.file

import android.content.Context
import java.io.File

/**
 * The folders of the app's downloaded files, under its files folder.
 */
class FileSettings(private val context: Context) {
    fun getFileProvider(type: FileType): File = File(context.filesDir, type.folder).apply { mkdirs() }
}
