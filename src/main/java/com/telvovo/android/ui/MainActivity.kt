/*
 * Hosts the whole UI in one Compose tree and switches between the home list and the player for a
 * single video, based on a saved video id. Choosing a stream on the home screen sets the id, and
 * back from the player clears it. Because the id is held with rememberSaveable, the open stream
 * survives activity recreation.
 */
package com.telvovo.android.ui

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telvovo.android.ui.screen.home.HomeScreen
import com.telvovo.android.ui.screen.player.PlayerScreen

class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface {
                    // The open stream's videoId; null shows the home screen.
                    var videoId by rememberSaveable { mutableStateOf<String?>(null) }
                    when (val id = videoId) {
                        null -> HomeScreen(viewModel()) { videoId = it }
                        else -> {
                            // Registered only while the player is shown, so back on the home
                            // screen gets the default handling.
                            BackHandler { videoId = null }
                            // viewModel() returns the activity-scoped instance, so this
                            // PlayerViewModel is reused when another video is opened.
                            PlayerScreen(id, viewModel())
                        }
                    }
                }
            }
        }
    }
}
