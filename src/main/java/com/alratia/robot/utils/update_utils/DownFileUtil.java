/*
 * Downloads one file over HTTP with OkHttp into fileDir + fileName. If a partial copy is already
 * on disk, the download resumes from that copy's length. downloadDate sends a Range request from
 * that length. On OkHttp's callback thread it then writes the body into the file at the matching
 * offset and reports the total size, percent progress and the outcome through OnFileDownListener.
 * A network interceptor swaps the body for DownloadResponseBody, which forwards reads and counts
 * bytes. The constructor fixes filePath, and getStartPoit reads the file's size again at request
 * time, at response time and again in onResponse.
 */
package com.alratia.robot.utils.update_utils;

import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.utils.Debug;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class DownFileUtil {

    private String filePath;
    private OnFileDownListener onFileDownListener;

    public String getFilePath() {
        return filePath;
    }
    public DownFileUtil(String fileDir, String fileName, OnFileDownListener onFileDownListener) {
        File saveFileDir = new File(fileDir);
        if (!saveFileDir.exists()) {
            saveFileDir.mkdirs();
        }
        // The path is plain concatenation, so fileDir must end with a separator. For example,
        // "/sdcard/up/" + "a.apk" lands in the created directory, but "/sdcard/up" + "a.apk" gives
        // "/sdcard/upa.apk" beside it.
        filePath = fileDir + fileName;
        this.onFileDownListener = onFileDownListener;
    }

    /**
     * 开始下载
     *
     * @param fileUrl
     */
    public void downloadDate(String fileUrl) {

        Debug.d("update down start download file!  getStartPoit = " + getStartPoit());
        // The range start is the current file size. With 1000 bytes already on disk the header is
        // "bytes=1000-". With no file it is "bytes=0-", which asks for the whole file.
        Request request = new Request.Builder().url(fileUrl).header("RANGE", "bytes=" + getStartPoit() + "-").build();
        // 这个inceptor 是用来处理 返回结果的处理的 .
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                // The interceptor reads the file size again when the response arrives and passes
                // it to the wrapper as the resume offset.
                return originalResponse.newBuilder().body(new DownloadResponseBody(originalResponse, getStartPoit(), onFileDownListener)).build();
            }
        };

        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(interceptor).build();
        Call call = client.newCall(request);
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, so every
        // listener method is called off the calling thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BaseActivity.log("h_blonFailure");
                if (onFileDownListener != null) {
                    onFileDownListener.onFailed();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any non-2xx status closes the response, so the connection is released, and then
                // reports failure without touching the file.
                if (!response.isSuccessful()) {
                    response.close();
                    if (onFileDownListener != null) {
                        onFileDownListener.onFailed();
                    }
                    Debug.e("update down http code = " + response.code());
                    return;
                }
                // Only 206 Partial Content means the server honoured the range. A 200 carries the
                // whole file, so writing restarts at offset 0.
                long starPoint = response.code() == 206 ? getStartPoit() : 0;
                // For a 206 this is the number of remaining bytes, not the full size, and it is -1
                // when the server sends no length.
                long totalLength = response.body().contentLength();
                Debug.e("update down totalLength = " + totalLength);

                // 如果totalLen是0，说明文件已经下载完成了
                if (0 == totalLength) {
                    // A zero-length body is treated as an already complete file, and setFileMax is
                    // not called on this path.
                    if (onFileDownListener != null) {
                        onFileDownListener.onSuccess(filePath);
                    }
                    Debug.d("upadate down total length is 0,success!");
                    return;
                }
                if (onFileDownListener != null) {
                    // The full size is the remaining bytes plus the bytes already written. For
                    // example, 4000 remaining plus 1000 on disk gives 5000.
                    onFileDownListener.setFileMax(totalLength + starPoint);
                }
                InputStream is = null;
                BufferedInputStream bis =null;
                RandomAccessFile randomAccessFile = null;
                byte[] bytes = new byte[2048];
                int len = 0;
                long total = 0;
                try {
                    is = response.body().byteStream();
                    bis = new BufferedInputStream(is);
                    File file = new File(filePath);
                    // Mode "rwd" writes file content through to storage on every write call.
                    randomAccessFile = new RandomAccessFile(file, "rwd");
                    // Truncating to starPoint drops anything past the resume offset. When the
                    // server answered 200, this empties the file before it is rewritten from the
                    // start.
                    randomAccessFile.setLength(starPoint);
                    randomAccessFile.seek(starPoint);

                    while ((len = bis.read(bytes)) != -1) {
                        randomAccessFile.write(bytes,0,len);

                        total = total + len;
                        // The 1.0f forces float division. Example: starPoint 1000, totalLength
                        // 4000, total 1000 gives (1000 + 1000) / 5000 * 100 = 40.
                        int progress = (int)((starPoint + 1.0f * total) / (totalLength + starPoint) * 100);
                        if (onFileDownListener != null) {
                            onFileDownListener.onDownloading(progress);
                        }
                        if (len < 0) {
                            Debug.e("update down is.available() <= 0");
                            break;
                        }

                    }

                    // Success is reported only after read returns -1, which means the body was
                    // fully consumed.
                    if (onFileDownListener != null) {
                        onFileDownListener.onSuccess(filePath);
                    }

                    Debug.d("update down success:" + filePath);
                } catch (Exception e) {
                    if (onFileDownListener != null) {
                        onFileDownListener.onFailed();
                    }
                    Debug.e("update down Exception: " + e.toString());
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (bis != null){
                            bis.close();
                        }
                        if (randomAccessFile != null) {
                            randomAccessFile.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * The resume offset is the size of whatever file already exists at filePath, or 0 when there
     * is none.
     */
    private long getStartPoit() {
        long starPoint = 0;
        if (filePath != null) {
            File fileLock = new File(filePath);
            if (fileLock.exists()) {
                starPoint = fileLock.length();
            }
        }
        return starPoint;
    }

    /**
     * Wraps the real body, passing contentType and contentLength straight through. source() adds a
     * ForwardingSource that tallies the bytes read. oldPoint holds the resume offset passed in by
     * the interceptor.
     */
    public class DownloadResponseBody extends ResponseBody {
        private Response originalResponse;
        private OnFileDownListener downloadListener;
        private long oldPoint = 0;

        public DownloadResponseBody(Response originalResponse, long oldPoint, OnFileDownListener downloadListener) {
            this.originalResponse = originalResponse;
            this.downloadListener = downloadListener;
            this.oldPoint = oldPoint;
        }

        @Override
        public MediaType contentType() {
            return originalResponse.body().contentType();
        }

        @Override
        public long contentLength() {
            return originalResponse.body().contentLength();
        }

        @Override
        public BufferedSource source() {
            return Okio.buffer(new ForwardingSource(originalResponse.body().source()) {
                //下载的长度
                private long bytesReaded = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    bytesReaded += bytesRead == -1 ? 0 : bytesRead;
                    return bytesRead;
                }
            });
        }
    }

    /**
     * Callbacks arrive on OkHttp's thread. For a successful response, setFileMax is called once
     * before any data, unless the body is empty. onDownloading fires after each chunk of up to
     * 2048 bytes is written, and the download ends with onSuccess or onFailed.
     */
    public interface OnFileDownListener {
        /**
         * 下载成功之后的文件
         */
        void onSuccess(String filePath);

        /**
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载异常信息
         */
        void onFailed();

        /**
         * 设置下载的文件大小
         */
        void setFileMax(long maxSize);
    }

}
