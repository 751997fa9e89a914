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
        val parts = parts(call).associateBy { it.name }
        val user = OldApi.user(call) ?: parts["key"]?.let { call.store.userByToken(String(it.bytes, Charsets.UTF_8)) }
            ?: throw ApiError(401, "Unauthenticated.", 200)
        val file = parts[field]?.takeIf { it.filename != null && it.bytes.isNotEmpty() } ?: return null
        return user to UploadApi.keep(call, service, file.filename!!, file.bytes, file.type ?: "application/octet-stream")
    }

    /** One part of a multipart form: its field name, its file name (files only), type and bytes. */
    class Part(val name: String, val filename: String?, val type: String?, val bytes: ByteArray)

    /** The parts of the multipart form [call] sends, none when it sends another body. */
    fun parts(call: Call): List<Part> {
        val boundary = call.header("Content-Type")?.takeIf { it.startsWith("multipart/") }?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return emptyList()
        return String(call.body, Charsets.ISO_8859_1).split("--$boundary").drop(1).dropLast(1).mapNotNull { raw ->
            val head = raw.substringBefore("\r\n\r\n").trim().lines()
            fun header(name: String) = head.firstOrNull { it.startsWith("$name:", true) }?.substringAfter(':')?.trim()
            val disposition = header("Content-Disposition") ?: return@mapNotNull null
            fun attr(key: String) = Regex("""(?<![a-z])$key="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            Part(attr("name") ?: return@mapNotNull null, attr("filename"), header("Content-Type"),
                raw.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
    }
}
