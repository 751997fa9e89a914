/*
 * Stand-in API, the older pages' photo uploads (a multipart form: the file and the older "key"):
 * the portrait (act=upload&op=avatar, field "pic"), kept as the member's avatar, which the older
 * account tab and profile show; a feedback's picture (op=feedback_image) and a comment's picture
 * (op=comment_image, bargain comments and the older review page), field "fileupload". Each file
 * is kept as the newer uploads keep theirs (UploadApi) and answered with its address to show and
 * send on with the feedback or comment.
 */
package stubserver

object OldUploadApi {

    fun register() {
        OldApi.php("upload", "avatar") { call ->
            val (user, file) = upload(call, "pic", "avatar") ?: return@php OldApi.error("Please choose a picture")
            UserApi.profileOf(user).addProperty("avatar", file)
            OldApi.ok(call, obj("msg" to "Your portrait has been changed", "pic" to file))
        }
        for ((op, service) in listOf("feedback_image" to "feedback", "comment_image" to "comment")) {
            OldApi.php("upload", op) { call ->
                val (_, file) = upload(call, "fileupload", service) ?: return@php OldApi.error("Please choose a picture")
                OldApi.ok(call, obj("fullpic" to file))
            }
        }
    }

    /** The signed-in user and the URL of the file sent as [field], kept under [service]; null without a file. */
    private fun upload(call: Call, field: String, service: String): Pair<com.google.gson.JsonObject, String>? {
        val parts = parts(call)
        val user = OldApi.user(call) ?: parts["key"]?.let { call.store.userByToken(String(it.bytes, Charsets.UTF_8)) }
            ?: throw ApiError(401, "Unauthenticated.", 200)
        val file = parts[field]?.takeIf { it.name != null && it.bytes.isNotEmpty() } ?: return null
        return user to UploadApi.keep(call, service, file.name!!, file.bytes, file.type)
    }

    private class Part(val name: String?, val type: String, val bytes: ByteArray)

    /** The parts of a multipart/form-data body by field: a file's name and type, or a field's value. */
    private fun parts(call: Call): Map<String, Part> {
        val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return emptyMap()
        val body = String(call.body, Charsets.ISO_8859_1)
        return body.split("--$boundary").mapNotNull { chunk ->
            val head = chunk.substringBefore("\r\n\r\n", "").takeIf { chunk.contains("\r\n\r\n") } ?: return@mapNotNull null
            val field = Regex("""[;\s]name="([^"]*)"""").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val value = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            field to Part(Regex("""filename="([^"]*)"""").find(head)?.groupValues?.get(1),
                Regex("""(?i)content-type:\s*(\S+)""").find(head)?.groupValues?.get(1) ?: "application/octet-stream", value.toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }
}
