/*
 * Adds the replay-video fragment as the whole content view.
 */
package com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment

/** Hosts the replay-video screen for the intent's extra "video_id". */
class BlynkReplayLiveVideoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment it already holds, so it is
        // added only once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, BlynkReplayLiveVideoFragment()).commit()
        }
    }
}
