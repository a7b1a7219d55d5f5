package com.th.logger.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.th.logger.adapter.CommonAdapter
import com.th.logger.databinding.ActivityLogListBinding
import com.th.logger.databinding.ItemLogBinding
import j5.b
import java.io.File
import l3.RequestCallback2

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
            AlertDialog.Builder(this)
                .setTitle("是否情况错误日志?")
                .setNegativeButton("取消") { it, _ -> it.dismiss() }
                .setPositiveButton("确认") { dialog, _ ->
                    fileList.forEach {
                        RequestCallback2.d(it)
                    }
                    // Cleared only after every file has been passed to RequestCallback2.d, then
                    // all rows are redrawn.
                    fileList.clear()
                    mbinding.recyclerView.adapter?.notifyDataSetChanged()
                    dialog.dismiss()
                }
                .create().show()

        }

        mbinding.recyclerView.layoutManager = LinearLayoutManager(this)



        mbinding.recyclerView.adapter = object : CommonAdapter<File, ItemLogBinding>(this, fileList) {
            override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemLogBinding {

                val inflate = ItemLogBinding.inflate(layoutInflater,parent,false)
                return inflate
            }

            override fun convert(v: ItemLogBinding, t: File, position: Int) {
                v.tvName.text = t.name
                v.layoutItem.setOnClickListener {
                    val intent = Intent(this@LogListActivity,LogInfoActivity::class.java)
                    intent.putExtra("path",t.absolutePath)

                    startActivity(intent)
                }

                v.layoutItem.setOnLongClickListener {
                    AlertDialog.Builder(this@LogListActivity)
                        .setTitle("是否删除?")
                        .setNegativeButton("取消") { it, _ -> it.dismiss() }
                        .setPositiveButton("确认") { dialog, _ ->
                            RequestCallback2.d(t)
                            // position was captured when this row was bound. The full refresh
                            // rebinds every row, so the positions held by other rows' listeners
                            // stay current.
                            fileList.removeAt(position)
                            mbinding.recyclerView.adapter?.notifyDataSetChanged()
                            dialog.dismiss()

                        }
                        .create().show()
                    // Returning true consumes the long press, so the row's click listener does not
                    // also open the log.
                    true
                }
            }

        }

        // The first lambda appends each file as it arrives. The list is only sorted and redrawn in
        // the third lambda.
        RequestCallback2.h(this@LogListActivity)
            .z4(d6.b.e())
            .z4(b.g())
            .n6({
            fileList += it
        },{

        },{
            // newest first
            fileList.sortWith { o1, o2 -> o1.lastModified().compareTo(o2.lastModified()) }
            // Sorting is ascending by lastModified, then reversed: times 100, 300, 200 end as 300,
            // 200, 100.
            fileList.reverse()
            mbinding.recyclerView.adapter?.notifyDataSetChanged()


        })

    }
}
