/*
 * Stand-in API, file uploads (DataApiService.getUploadUrl, then uploadFile to the URL it gives):
 * the upload service hands out a place on this server for the file; the file PUT there is kept
 * with the store and served back from the same path, under the image host (BASE_IMG_URL is this
 * server), as the avatar and chat pictures are shown from.
 */
package stubserver

import java.util.UUID

object UploadApi {

    private class File(val bytes: ByteArray, val type: String)

    private val files = java.util.WeakHashMap<Store, MutableMap<String, File>>()
    private fun files(store: Store) = synchronized(files) { files.getOrPut(store) { mutableMapOf() } }

    fun register(server: StubServer) {
        // service_name (review, talk, ...) and filename name the place; file_size is in megabytes.
        server.route("POST", "/upload-file-service") { call ->
            val service = call.param("service_name")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "service_name is required")
            val name = call.param("filename")?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "filename is required")
            if ((call.param("file_size")?.toDoubleOrNull() ?: 0.0) > 20) throw ApiError(400, "The file is larger than 20 MB")
            val path = "uploads/$service/${UUID.randomUUID()}-$name"
            call.ok(obj("filename" to path, "url" to "${call.base}/$path"))
        }
        server.route("PUT", "/uploads/{service}/{name}") { call ->
            files(call.store)["${call.path("service")}/${call.path("name")}"] =
                File(call.body, call.header("Content-Type") ?: "application/octet-stream")
            Reply(200, ByteArray(0))
        }
        server.route("GET", "/uploads/{service}/{name}") { call ->
            val file = files(call.store)["${call.path("service")}/${call.path("name")}"] ?: throw ApiError(404, "No such file", 404)
            Reply(200, file.bytes, file.type)
        }
    }

    /** Keeps [bytes] as the file [name] of [service], served back from the URL returned. */
    fun keep(call: Call, service: String, name: String, bytes: ByteArray, type: String): String {
        val path = "$service/${UUID.randomUUID()}-${name.substringAfterLast('/')}"
        files(call.store)[path] = File(bytes, type)
        return "${call.base}/uploads/$path"
    }

    /** The bytes kept at [url] (a URL or path this server gave out), or null. */
    fun file(store: Store, url: String): ByteArray? = files(store)[url.substringAfter("uploads/")]?.bytes
}
