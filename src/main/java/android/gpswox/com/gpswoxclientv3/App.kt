/*
 * Stores the application object in a static field during onCreate, so code holding no Context can
 * reach it afterwards.
 */
package android.gpswox.com.gpswoxclientv3

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
