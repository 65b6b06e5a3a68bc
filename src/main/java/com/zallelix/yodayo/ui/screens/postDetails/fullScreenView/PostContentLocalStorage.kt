/*
 * Holds, for the whole process, the media handed to the full-screen view: a gallery and a single
 * photo url, which callers must set before the fragment reads them. getMedia turns one of them
 * into a page list, depending on the requested view type.
 */
package com.zallelix.yodayo.ui.screens.postDetails.fullScreenView

import com.zallelix.yodayo.rest.api.posts.model.IYoMedia
import com.zallelix.yodayo.rest.api.user.model.YoPhoto
import com.zallelix.yodayo.ui.model.posts.UIPostMedia

object PostContentLocalStorage {

    var media: UIPostMedia? = null
    var photo: String? = null

    fun getMedia(contentViewType: PostContentViewType): ArrayList<IYoMedia> {
        return when (contentViewType) {
            // Returns the stored list itself, or a new empty list when no gallery is stored.
            PostContentViewType.POST_GALLERY -> media?.media ?: arrayListOf()
            PostContentViewType.SINGLE_PHOTO -> arrayListOf<IYoMedia>().also { list ->
                val photo = PostContentLocalStorage.photo
                if (photo != null) {
                    // Wraps the url in a YoPhoto whose other fields are blank or null; a null
                    // photo gives an empty list.
                    list.add(YoPhoto("", photo, null, null, null, null, null))
                }
            }
        }
    }
}
