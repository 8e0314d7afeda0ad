package pl.norririo.library.kotlinUtils.serialization

import kotlinx.serialization.json.Json

object Serialization {
    /**
     * The JSON format shared by the app: unknown keys are skipped, so older readers accept newer
     * data.
     */
    val commonJson = Json { ignoreUnknownKeys = true }
}
