/*
 * The start screen. Each choice records a type and asks PermissionsUtils to pick a photo, passing
 * true for profile frames. Permission and activity results go back to that helper, which then
 * calls onCropComplete with the cropped file's path, or showMessage with a text.
 */
package com.valdenix.postmore

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.TemplateEditAdapter
import app.data2.LayoutList
import app.data2.ToolbarItems
import app.photo.PermissionsUtils
import kotlinx.android.synthetic.main.activity_main.*

/**
 * The start: a photo is picked and cropped, then the list offers the templates (type 0) or the
 * profile frames (type 1) to edit it with.
 */
class MainActivity : AppCompatActivity(), PermissionsUtils.CallBackPath {

    private lateinit var permissionsUtils: PermissionsUtils
    // Read in onCropComplete, so it must be set before the pick starts; 0 means templates, and any
    // other value means profile frames.
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        permissionsUtils = PermissionsUtils.newPermissionsUtils(this)
        recycler_main.layoutManager = GridLayoutManager(this, 3)
        tv_template.setOnClickListener {
            type = 0
            permissionsUtils.pickImage(false)
        }
        tv_profile.setOnClickListener {
            type = 1
            permissionsUtils.pickImage(true)
        }
        tv_store.setOnClickListener { startActivity(Intent(this, StoreActivity::class.java)) }
        tv_setting.setOnClickListener { startActivity(Intent(this, SettingActivity::class.java)) }
    }

    override fun onCropComplete(path: String) {
        // The adapter is replaced on every crop: type 0 shows the six template rows, otherwise the
        // default LayoutList rows. The path and type go down to the adapter so that a tapped row
        // can open the matching editor.
        val items = if (type == 0) ToolbarItems.createItems() else LayoutList.createItems()
        recycler_main.adapter = TemplateEditAdapter(this, items, R.layout.let_template_item, path, type)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsUtils.onPermissionResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        permissionsUtils.onActivityResult(requestCode, resultCode, data)
    }
}
