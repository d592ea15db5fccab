/*
 * During splash, fetches an advertising ID on the IO dispatcher, saves it under "gaid" in the
 * non-deleting preference store, logs it, and then moves to the next screen.
 */
package app.splash

import android.util.Log
import app.prefs.PreferenceStore
import com.norvivel.earncash.common.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PrefetchTask(val scope: CoroutineScope, val context: SplashActivity) {
    suspend fun run() {

        scope.async {
            withContext(Dispatchers.IO) {
                AdIdFetchCoroutine(context).run()
            }
        }.await()?.let { gaId ->
            PreferenceStore
                .getNonDeleting()
                .preferences
                .edit()
                .putString("gaid", gaId)
                .apply()
            Log.d("gaid", gaId)
        }

        // This is reached after the fetch finishes, whether or not it returned an ID.
        SplashActivity.proceedToNext(context)
    }
}
