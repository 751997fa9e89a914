/*
 * Subscribes this device to Firebase Cloud Messaging topics built from the user's country, the app
 * version and the login state. initSubscribeToTopic adds the country, global, versionName and
 * versionCode topics, then calls initMemberSubscribe. That call joins either the membership or the
 * anonymous topic for the current country id and leaves the other one. Every subscribe and
 * unsubscribe goes through the two public helpers, which send the request and only log how it
 * ended.
 */
package net.elrotia.shop.manager

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.elrotia.data.manager.UserManager
import com.elrotia.data.utils.AppUtils
import com.orhanobut.logger.Logger

object FirebaseMessagingManager {

    fun initSubscribeToTopic(){
        val countryInfo = UserManager.getCountryInfo()
        val appInfo = AppUtils.getAppInfo()
        // The country topic is skipped when the country info or its name is null, so a user with
        // no country still gets the global and version topics.
        if (countryInfo?.name != null) {
            subscribeToTopic("/topics/" + countryInfo.name)
        }
        subscribeToTopic("/topics/global")
        // The version name and code each make a topic, e.g. name "2.3.0" and code 230 give
        // "/topics/2.3.0" and "/topics/230".
        subscribeToTopic("/topics/" + appInfo.versionName)
        subscribeToTopic("/topics/" + appInfo.versionCode)
        initMemberSubscribe()
    }

    /**
     * Call this again after login or logout to swap the pair; both topic names read getCountryId
     * at call time.
     */
    fun initMemberSubscribe(){
        if (UserManager.isLogin()) {
            subscribeToTopicMembership()
            unSubscribeToTopicAnonymous()
        } else {
            subscribeToTopicAnonymous()
            unSubscribeToTopicMembership()
        }
    }


    /**
     * The call returns at once and the caller learns nothing; the listener logs the exception on
     * failure, then logs the topic whether or not it worked, and nothing is retried.
     */
    fun subscribeToTopic(topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener { task: Task<Void> ->
                    if (!task.isSuccessful) {
                        Logger.d("subscribeToTopic " + task.exception)
                    }
                    Logger.d("subscribeToTopic$topic")
                }
    }

    fun unsubscribeFromTopic(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener { task: Task<Void> ->
                    if (!task.isSuccessful) {
                        Logger.d("subscribeToTopic " + task.exception)
                    }
                    Logger.d("subscribeToTopic$topic")
                }
    }

    private fun subscribeToTopicAnonymous(){
        subscribeToTopic("anonymous_" + UserManager.getCountryId())
    }

    private fun subscribeToTopicMembership(){
        subscribeToTopic("membership_" + UserManager.getCountryId())
    }

    private fun unSubscribeToTopicAnonymous(){
        unsubscribeFromTopic("anonymous_" + UserManager.getCountryId())
    }

    private fun unSubscribeToTopicMembership(){
        unsubscribeFromTopic("membership_" + UserManager.getCountryId())
    }


}
