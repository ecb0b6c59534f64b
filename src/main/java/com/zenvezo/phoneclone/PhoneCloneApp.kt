/*
 * Runs at process start: it initializes ServiceLocator with the application, then registers the
 * low-importance notification channel for transfer progress.
 */
package com.zenvezo.phoneclone

import android.app.Application
import android.os.Build
import com.zenvezo.phoneclone.di.ServiceLocator

/**
 * App 入口
 * 初始化服务定位器 ServiceLocator
 */
class PhoneCloneApp : Application() {

    override fun onCreate() {
        super.onCreate()
        ServiceLocator.init(this)
        createNotificationChannels()
    }

    private fun createNotificationChannels() {
        // Notification channels exist only on API 26 and later, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications that use this channel must refer to it by this id.
            val channel = android.app.NotificationChannel(
                "transfer_channel",
                "数据传输",
                android.app.NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "显示数据传输进度"
                setShowBadge(false)
            }
            val manager = getSystemService(android.app.NotificationManager::class.java)
            manager.createNotificationChannel(channel)
        }
    }
}
