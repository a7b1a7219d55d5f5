/*
 * Keeps downloaded .bin files in an imgBins folder under the app's files directory, one file per
 * URL. checkBin reports whether the file for a URL is already there. downloadBin fetches it
 * through DownloadFileUtil, relays progress to an OnDownloadListener and stops when the owner is
 * destroyed.
 */
package com.th.curtains.utils

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.listener.OnDownloadListener
import com.th.common.CaiApplication
import com.th.common.bean.DownloadProgress
import com.th.common.ext.toMd5
import com.th.common.utils.DownloadFileUtil
import java.io.File
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

object BinUtils {

    fun checkBin(binUrl:String):Boolean{
        // Only the file's existence is checked, so any file already at that path counts as
        // present.
        return File( CaiApplication.getInstance().filesDir.toString()+"/imgBins", binUrl.toMd5() + ".bin").exists()

    }

    @SuppressLint("CheckResult")
    fun downloadBin(owner: LifecycleOwner, saveTime:Long,  binUrl:String, listener: OnDownloadListener){
        val dir = File( CaiApplication.getInstance().filesDir.toString()+"/imgBins")
        // The folder is created first so the download has a parent directory to write into.
        if(!dir.exists()){
            dir.mkdirs()
        }
        // Named by the MD5 of binUrl, the name checkBin looks for.
        val file = File( CaiApplication.getInstance().filesDir.toString()+"/imgBins", binUrl.toMd5() + ".bin")
        listener.onStart(file)
        DownloadFileUtil.downloadFile(binUrl,  file.absolutePath)
            .subscribeWith(object : Observer<DownloadProgress> {
            override fun onSubscribe(d: Disposable) {
                // Disposing on ON_DESTROY cancels the download once the owner's lifecycle ends.
                owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        d.dispose()
                    }
                })
            }

            override fun onNext(t: DownloadProgress) {
                listener.onProgress(t.file, t.progress)
                // Completion is reported only when a progress event reads exactly 100, because the
                // stream's own onComplete below does nothing.
                if (t.progress == 100) {
                    listener.onComplete(t.file)
                }
            }

            override fun onError(e: Throwable) {
                // Reports the target file with the throwable wrapped in an Exception, as the
                // listener's signature requires.
                listener.onError(file, Exception(e))
            }

            override fun onComplete() {
            }

        })
    }

}
