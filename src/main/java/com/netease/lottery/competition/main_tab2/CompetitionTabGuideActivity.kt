/*
 * Shows a three-step guide: each Next button hides the current step's layout and reveals the next
 * one, and the third button closes the activity.
 */
package com.netease.lottery.competition.main_tab2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.lottery.R

class CompetitionTabGuideActivity : AppCompatActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_competition_tab_guide)

        setupNextButtons()
    }

    override fun onPause() {
        // Clearing the transition before super.onPause removes the animation when the guide closes
        // or is covered.
        overridePendingTransition(0, 0)
        super.onPause()
    }

    /**
     * Steps only move forward, from layout 1 to 2 to 3; no button returns to an earlier step.
     */
    fun setupNextButtons() {
        findViewById<TextView>(R.id.vNext1).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.vLayout1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.vLayout2).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.vNext2).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.vLayout2).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.vLayout3).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.vNext3).setOnClickListener {
            finish()
        }
    }
}
