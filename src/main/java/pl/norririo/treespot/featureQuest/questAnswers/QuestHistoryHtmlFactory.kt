package pl.norririo.treespot.featureQuest.questAnswers

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.treespot.questCommon.questTask.QuestTask

class QuestHistoryHtmlFactory {
    @Suppress("DEPRECATION")
    private fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    /**
     * Accepts text that parses as a JSON object or as a JSON array; for example "[1,2]" fails as
     * an object, parses as an array and returns true.
     */
    private fun isJSONValid(test: String): Boolean {
        try {
            JSONObject(test)
        } catch (e: JSONException) {
            try {
                JSONArray(test)
            } catch (e1: JSONException) {
                return false
            }
        }
        return true
    }

    fun prepareQuestTaskHtml(context: Context, cssFileName: String, questTask: QuestTask): String {
        val html = StringBuilder()
        html
            .append("<html><head>")
        html.append("<meta name='viewport' content='width=").append(getScreenWidth(context)).append(", initial-scale=1'>")
        html.append("<script src='./jquery.js'></script>")
        html.append("<script src='./quest.js'></script>")

        // An empty name leaves out the stylesheet link.
        if (cssFileName != "") {
            html.append("<link rel='stylesheet' type='text/css' href='").append(cssFileName).append("'/>\n")
        }
        html.append("<script>\n")

        html.append("Quest.base_url =\"").append(TreespotApplication.fileSettings.getFileProvider(FileType.QUEST).path).append("/\"").append("\n")

        html.append("Quest.type = ").append(questTask.type.index).append("\n")
        html.append("Quest.task_id= ").append(questTask.id.rawValue).append("\n")
        html.append("Quest.required = ").append(questTask.required).append("\n")
        html.append("Quest.inlineTextInput = true").append("\n")
        // JSONObject.quote wraps the value in double quotes and escapes it, so it lands in the
        // script as a JavaScript string literal.
        html.append("Quest.attachment = ").append(JSONObject.quote(questTask.attachment.toString())).append("\n")

        // Each answer becomes an escaped JavaScript string literal
        val questAnswers = questTask.taskCompletion?.answers?.map { JSONObject.quote(it) } ?: "[]"
        // Putting the list into the string uses its toString, so answers a and b become ["a",
        // "b"], a JavaScript array; with no completion the literal [] is written.
        html.append("Quest.historicAnswers = $questAnswers")
        println("Robin quest answers $questAnswers")
        html.append("\n")

        html.append("Quest.photo_name = ").append(JSONObject.quote(questTask.taskMediaFile.toString())).append("\n")
        html.append("Quest.audio_name = ").append(JSONObject.quote(questTask.taskMediaFile.toString())).append("\n")
        // The data goes in unquoted as a JavaScript expression, so it is written only when it is
        // non-empty and parses as JSON.
        if (questTask.data.isNotEmpty() && isJSONValid(questTask.data)) {
            html.append("Quest.data =").append(questTask.data).append("\n")
        }

        html.append("Quest.prompt = function(i, answer) { document.location = 'quest://prompt?' + i };\n")
            .append("Quest.playYouTube = function() { document.location = 'quest://youTube'};\n")
            .append("Quest.onComplete = function() { document.location = 'quest://success'};\n")
            .append("Quest.onError = function() { document.location = 'quest://fail'};\n")
            .append("Quest.onQRCodeScan = function() { document.location = 'quest://qr'};\n")
            .append("Quest.runAR = function() { document.location = 'quest://ar'};\n")
            .append("$(function() { Quest.init() })").append("</script><body>")

        html.append("<div id='text-media'></div>").append("<div id='text'>").append(
            questTask.text.replace("\n", "<br />")
        )
        html.append("</div>").append("<div id='media'></div>")
        html.append("<div id='quiz'></div>")
        html.append("</body></html>")
        return html.toString()
    }
}
