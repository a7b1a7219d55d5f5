/*
 * Screen that shows the text of a log file, taking the file path from the "path" intent extra, and
 * copies that text to the clipboard on request.
 */
package com.th.logger.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.th.logger.databinding.ActivityLogInfoBinding
import com.th.logger.printer.FileReaderUtil
import java.io.File

class LogInfoActivity : AppCompatActivity() {
    private lateinit var mbinding: ActivityLogInfoBinding
    private val fileList = mutableListOf<File>()

    private fun copyText(text: CharSequence) {
        val clipboardManager = getSystemService (CLIPBOARD_SERVICE) as ClipboardManager
        // Labels the clip "LogViewer" and replaces whatever the clipboard held.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("LogViewer", text))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mbinding = ActivityLogInfoBinding.inflate(layoutInflater)
        setContentView(mbinding.root)
        mbinding.ivBack.setOnClickListener {
            finish()
        }
        val filePath = intent.getStringExtra("path") ?: ""
        val file = File(filePath)
        // When the file is absent, the content view keeps its layout text and the copy button
        // below does nothing.
        if (file.exists()) {
            mbinding.tvContent.text = FileReaderUtil.readFile(file)
        }

        mbinding.tvCopy.setOnClickListener {
            if (!file.exists()) return@setOnClickListener
            // Re-reads the file at tap time, so the copy reflects its contents then, not what was
            // shown at launch.
            copyText(FileReaderUtil.readFile(file))
            Toast.makeText(this,"已复制到剪贴板",Toast.LENGTH_SHORT).show()
        }

    }
}
