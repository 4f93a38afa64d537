/*
 * Reads app settings and feature switches from Firebase Remote Config. Each getter fetches the
 * shared FirebaseRemoteConfig instance and uses an enum entry's name as the lookup key. Callers
 * therefore get whatever values Remote Config currently holds, converted to the type the app
 * expects. The endpoint and the two S3 credential getters also use SingletonUtil: it is checked
 * first for the endpoint and used instead of Remote Config for the credentials. Numeric values are
 * narrowed or parsed here, so a remote value of the wrong type shows up at the call site as an
 * exception or a truncated number.
 */
package com.example.ligup.ligup.generalUtil

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Each entry's name is the exact Remote Config key its getter reads. Renaming or re-casing an
 * entry, such as customer_id, changes which remote parameter is looked up.
 */
enum class RemoteConfigKeys {
    endpoint,
    bugTrackerOn,
    client,
    customer_id,
    dateDefault,
    complexRentMaxDate,
    addressShowCommune,
    albumHome,
    longitud,
    latitud,
    newsPermissions,
    eventPermissions,
    sportPermissions,
    videosPermissions,
    galleryPermissions,
    complexPermissions,
    activityPermissions,
    userHomePermissions,
    customerPermissions,
    placesMapPermissions,
    delegationPermissions,
    championshipPermissions,
    activitiesMapPermissions,
    businessesMapPermissions,
    activityModulePermissions,
    findParticipantPermissions,
    activitySubFilterPermissions,
    awss3credentia1,
    awss3credentia2,
    awss3BucketName;

    companion object{
        // A locally stored URL takes precedence over the remote config value
        fun getEndpoint():String{
            val url = SingletonUtil().getUrl()
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // The Elvis operator only falls back on null, so an empty string from getUrl() still
            // wins over the remote value.
            return url?:remoteConfig.getString(endpoint.name)
        }

        fun getBugTrackerOn():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(bugTrackerOn.name)
        }

        fun getClient():String{
            return FirebaseRemoteConfig.getInstance().getString(client.name)
        }

        fun getCustomerId():Int{
            // The key is read as text and then parsed, so "42" gives 42, but an empty or
            // non-numeric value makes toInt() throw NumberFormatException.
            return FirebaseRemoteConfig.getInstance().getString(customer_id.name).toInt()
        }

        fun getDateDefault():Int{
            // toInt() keeps only the low 32 bits of the Long rather than failing, so a remote
            // value of 4294967297 becomes 1.
            return FirebaseRemoteConfig.getInstance().getLong(dateDefault.name).toInt()
        }

        fun getComplexRentMaxDate():Int{
            // Narrowed the same way as getDateDefault, so values outside the Int range wrap
            // instead of throwing.
            return FirebaseRemoteConfig.getInstance().getLong(complexRentMaxDate.name).toInt()
        }

        fun getAddressShowCommune():Int{
            // Returns an Int, not a Boolean, so callers must compare against specific numbers.
            return FirebaseRemoteConfig.getInstance().getLong(addressShowCommune.name).toInt()
        }

        fun getAlbumHome():String{
            return FirebaseRemoteConfig.getInstance().getString(albumHome.name)
        }

        fun getLongitud():Double{
            return  FirebaseRemoteConfig.getInstance().getDouble(longitud.name)
        }

        fun getLatitud():Double{
            return FirebaseRemoteConfig.getInstance().getDouble(latitud.name)
        }

        /**
         * Each module switch below reads one boolean key, and Remote Config returns false for a
         * key with no value, so an unset module reads as disabled.
         */
        fun getModuleNewsPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(newsPermissions.name)
        }

        fun getModuleEventPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(eventPermissions.name)
        }

        fun getModuleSportPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(sportPermissions.name)
        }

        fun getModuleVideosPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(videosPermissions.name)
        }

        fun getModuleGalleryPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(galleryPermissions.name)
        }

        fun getModuleComplexPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(complexPermissions.name)
        }

        fun getModuleActivityPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(activityPermissions.name)
        }

        fun getModuleUserHomePermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(userHomePermissions.name)
        }

        fun getModuleCustomerPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(customerPermissions.name)
        }

        fun getModulePlacesMapPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(placesMapPermissions.name)
        }

        fun getModuleDelegationPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(delegationPermissions.name)
        }

        fun getModuleChampionshipPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(championshipPermissions.name)
        }

        fun getModuleActivitiesMapPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(activitiesMapPermissions.name)
        }

        fun getModuleBusinessesMapPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(businessesMapPermissions.name)
        }

        fun getModuleActivityModulePermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(activityModulePermissions.name)
        }

        fun getModuleFindParticipantPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(findParticipantPermissions.name)
        }

        fun getModuleActivitySubFilterPermissions():Boolean{
            return FirebaseRemoteConfig.getInstance().getBoolean(activitySubFilterPermissions.name)
        }

        /**
         * Unlike the bucket name, both credential getters read from SingletonUtil and never
         * consult Remote Config, even though matching enum entries exist.
         */
        fun getModuleAwss3credentia1():String{
            return SingletonUtil().getAwsS3Credentia1()
        }

        fun getModuleAwss3credentia2():String{
            return SingletonUtil().getAwsS3Credentia2()
        }

        fun getModuleAwss3BucketName():String{
            // Among the S3 values, only the bucket name comes from Remote Config, so it can change
            // remotely without the credentials changing.
            return FirebaseRemoteConfig.getInstance().getString(awss3BucketName.name)

        }
    }
}
