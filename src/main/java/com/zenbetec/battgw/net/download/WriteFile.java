/*
 * Saves a ResponseBody to a file on a background thread and reports to a DownloadListener on the
 * main thread. doInBackground copies the stream and publishes byte counts, onProgressUpdate
 * forwards them, and onPostExecute turns the Boolean result into success or error. The String
 * params are never read.
 */
package com.zenbetec.battgw.net.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class WriteFile extends AsyncTask<String, Long, Boolean> {

    private DownloadListener listener;
    private File file;
    private ResponseBody body;

    public WriteFile(File file, ResponseBody body, DownloadListener listener) {
        this.file=file;
        this.body=body;
        this.listener=listener;
    }

    /**
     * 把下载内容写入文件的整个过程
     *
     * @return 下载结果
     */
    @Override
    protected Boolean doInBackground(String... params) {
        int len;
        byte[] buf = new byte[2048];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            // OkHttp returns -1 when the length is unknown, and that value is passed on unchanged
            // as max.
            long total = body.contentLength();
            long written=0;
            File parentFile = file.getParentFile();
            // The parent directory must exist before the output stream opens; if it is missing and
            // cannot be created, nothing is written and the result is failure.
            if (parentFile.exists() || parentFile.mkdirs()) {
                fos = new FileOutputStream(file);
            } else {
                return false;
            }
            while ((len = is.read(buf)) != -1) {
                written += len;
                fos.write(buf, 0, len);
                // Reports the running total after each read of up to 2048 bytes. For example, a
                // 5000-byte body reports 2048, 4096, then 5000.
                publishProgress(written, total);
            }
            fos.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载进度，由Asyntask内部处理 在主线程中执行
     *
     * @param values 下载进度
     */
    @Override
    protected void onProgressUpdate(Long... values) {
        reportProgress(values);
    }


    protected  void reportProgress(Long... values){
        listener.onProgress(values[0],values[1]);
    }


    /**
     * 下载结果
     *
     * @param result 是否成功
     */
    @Override
    protected void onPostExecute(Boolean result) {
        dispatchResult(result);
    }

     protected  void dispatchResult(Boolean result){
         if (result) {
             // A final report with the file size on both sides makes the progress display end full
             // before onSuccess.
             listener.onProgress(file.length(),file.length());
             listener.onSuccess(file);
         } else {
             listener.onError("下载失败");
         }
    }

}
