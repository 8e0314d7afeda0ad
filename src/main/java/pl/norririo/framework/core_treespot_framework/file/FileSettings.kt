package pl.norririo.framework.core_treespot_framework.file

import android.content.Context
import java.io.File

/**
 * Where the app keeps its files: a folder of its own storage for each file type.
 */
class FileSettings(private val context: Context) {
    fun getFileProvider(type: FileType): File = File(context.filesDir, type.directory).apply { mkdirs() }
}
