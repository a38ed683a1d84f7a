/*
 * Applies DensityHelper.setCustomDensity to the activity before creation, after every start and
 * after every configuration change, and returns the superclass resources unchanged.
 */
package net.quamebex.base.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.effects.DensityHelper

abstract class FixDpiBaseActivity : AppCompatActivity() {
    override fun getResources(): Resources {
        val res = super.getResources()
        return res
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DensityHelper.setCustomDensity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the density call happens ahead of the superclass creation
        // step rather than after it.
        DensityHelper.setCustomDensity(this@FixDpiBaseActivity)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        DensityHelper.setCustomDensity(this@FixDpiBaseActivity)
    }
}
