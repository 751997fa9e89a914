/*
 * Mutable record of one file upload: the local path, the URLs, the storage path, a retry count
 * that starts at 0, and a file type defaulting to 1.
 */
package com.elrotia.data.gxbean

import java.io.Serializable

data class ObsUploadData(
        var path: String? = null,
        var url: String? = null,
        var obsPath: String? = null,
        var uploadUrl: String? = null,
        var retry: Int = 0,
        var fileType: Int = 1
) : Serializable
