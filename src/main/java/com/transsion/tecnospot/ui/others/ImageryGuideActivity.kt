/*
 * Hosts a camera flow from CameraManagerBuilder in a fragment container. onCreate attaches the
 * manager, registers a listener and starts it; onDestroy releases it.
 */
package com.transsion.tecnospot.ui.others

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import camerabuilder.CameraManagerBuilder

import com.transsion.camera.manager.CameraManager
import com.transsion.tecnospot.R

class ImageryGuideActivity:AppCompatActivity(){

    companion object

    private val cameraManager = CameraManagerBuilder().build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_imagery_guide)
        cameraManager.attach(this,fragmentManager,R.id.fragment_container)
        cameraManager.setListener(object :CameraManager.Listener{
            override fun onStart() {
            }

            // A back event from the camera flow closes this activity.
            override fun onBack() {
                this@ImageryGuideActivity.finish()
            }

        })
        // Started only after attach and setListener have run.
        cameraManager.start()
    }

    override fun onDestroy() {
        cameraManager.release()
        super.onDestroy()
    }

}
