/*
 * Screen that lists log files from LogFileHelper.logFiles, newest first. Tapping a row opens the
 * file in LogInfoActivity, a long press deletes one file, and a button deletes all of them.
 * fileList backs the adapter. Each deletion removes the file through LogFileHelper.deleteLogFile,
 * edits fileList and calls notifyDataSetChanged so the rows follow.
 */
package com.th.logger.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.th.common.adapter.CommonAdapter
import com.th.logger.databinding.ActivityLogListBinding
import com.th.logger.databinding.ItemLogBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import com.th.logger.LogFileHelper

class LogListActivity : AppCompatActivity() {

    private lateinit var mbinding: ActivityLogListBinding
    private val fileList = mutableListOf<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mbinding = ActivityLogListBinding.inflate(layoutInflater)
        setContentView(mbinding.root)
        mbinding.ivBack.setOnClickListener {
            finish()
        }

        mbinding.tvClear.setOnClickListener {
            // Confirmation dialog; only the positive button deletes anything.
            AlertDialog.Builder(this)
                .setTitle("是否情况错误日志?")
                .setNegativeButton("取消") { it, _ -> it.dismiss() }
                .setPositiveButton("确认") { dialog, _ ->
                    fileList.forEach {
                        LogFileHelper.deleteLogFile(it)
                    }
                    // Cleared only after every file has been passed to LogFileHelper.deleteLogFile, then
                    // all rows are redrawn.
                    fileList.clear()
                    mbinding.recyclerView.adapter?.notifyDataSetChanged()
                    dialog.dismiss()
                }
                .create().show()

        }

        mbinding.recyclerView.layoutManager = LinearLayoutManager(this)



        // The adapter is built over fileList, and every later change to that list here is followed
        // by notifyDataSetChanged.
        mbinding.recyclerView.adapter = object : CommonAdapter<File, ItemLogBinding>(this, fileList) {
            override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemLogBinding {

                return ItemLogBinding.inflate(layoutInflater,parent,false)
            }

            override fun convert(v: ItemLogBinding, t: File, position: Int) {
                v.tvName.text = t.name
                v.layoutItem.setOnClickListener {
                    val intent = Intent(this@LogListActivity,LogInfoActivity::class.java)
                    // The key must match the one LogInfoActivity reads its path from.
                    intent.putExtra("path",t.absolutePath)

                    startActivity(intent)
                }

                v.layoutItem.setOnLongClickListener {
                    AlertDialog.Builder(this@LogListActivity)
                        .setTitle("是否删除?")
                        .setNegativeButton("取消") { it, _ -> it.dismiss() }
                        .setPositiveButton("确认") { dialog, _ ->
                            LogFileHelper.deleteLogFile(t)
                            // position is the one captured when the row was bound; the full
                            // refresh on the next line rebinds every row, so later long presses
                            // get current positions.
                            fileList.removeAt(position)
                            mbinding.recyclerView.adapter?.notifyDataSetChanged()
                            dialog.dismiss()

                        }
                        .create().show()
                    // Returning true consumes the long press, so the row's click listener does not
                    // also open the file.
                    true
                }
            }

        }

        LogFileHelper.logFiles(this@LogListActivity)
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            // Files are only collected here; the list is drawn once, in the completion callback.
            fileList += it
        },{

        },{
            // newest first
            fileList.sortWith { o1, o2 -> o1.lastModified().compareTo(o2.lastModified()) }
            // Sorted ascending and then reversed, so files modified at 100 and 300 end up in the
            // order 300, 100.
            fileList.reverse()
            mbinding.recyclerView.adapter?.notifyDataSetChanged()


        })

    }
}
