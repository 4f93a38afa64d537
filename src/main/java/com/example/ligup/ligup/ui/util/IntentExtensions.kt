/*
 * Puts the home screen's launch settings on an intent: an isHome flag, thirteen module flags keyed
 * by their RemoteConfigKeys names, and a position. It returns the same intent, so calls can chain.
 */
package com.example.ligup.ligup.ui.util

import android.content.Intent
import com.example.ligup.ligup.generalUtil.RemoteConfigKeys

/**
 * Puts the home's flags as extras: each module flag under its RemoteConfigKeys name.
 */
fun Intent.setMultipleIntentExtra(
    isHome: Boolean,
    activitiesMapPermissions: Boolean,
    newsPermissions: Boolean,
    eventPermissions: Boolean,
    sportPermissions: Boolean,
    galleryPermissions: Boolean,
    customerPermissions: Boolean,
    userHomePermissions: Boolean,
    activityPermissions: Boolean,
    delegationPermissions: Boolean,
    championshipPermissions: Boolean,
    activityModulePermissions: Boolean,
    complexPermissions: Boolean,
    activitySubFilterPermissions: Boolean,
    position: Int
): Intent {
    putExtra("isHome", isHome)
    // Each key's name becomes the extra key, so renaming a RemoteConfigKeys entry changes the
    // extra the home must read.
    mapOf(
        RemoteConfigKeys.activitiesMapPermissions to activitiesMapPermissions,
        RemoteConfigKeys.newsPermissions to newsPermissions,
        RemoteConfigKeys.eventPermissions to eventPermissions,
        RemoteConfigKeys.sportPermissions to sportPermissions,
        RemoteConfigKeys.galleryPermissions to galleryPermissions,
        RemoteConfigKeys.customerPermissions to customerPermissions,
        RemoteConfigKeys.userHomePermissions to userHomePermissions,
        RemoteConfigKeys.activityPermissions to activityPermissions,
        RemoteConfigKeys.delegationPermissions to delegationPermissions,
        RemoteConfigKeys.championshipPermissions to championshipPermissions,
        RemoteConfigKeys.activityModulePermissions to activityModulePermissions,
        RemoteConfigKeys.complexPermissions to complexPermissions,
        RemoteConfigKeys.activitySubFilterPermissions to activitySubFilterPermissions
    ).forEach { (key, value) -> putExtra(key.name, value) }
    // putExtra returns its receiver, so this returns the same intent, now with every extra set.
    return putExtra("position", position)
}
