/*
 * Uploads a list of local files as one multipart POST from a Runnable. run checks that there are
 * files, optionally shrinks images, then builds and enqueues the request; the outcome reaches
 * uploadFileListener later through OkHttp's asynchronous callback, after run may already have
 * returned. compress replaces entries of the shared mParameter.files list in place, so the upload
 * and the later cache deletion both see the compressed paths.
 */
package com.module.basis.system.net.upload;

import android.os.SystemClock;
import android.text.TextUtils;

import com.module.basis.comm.publicclazz.UploadFileItem;
import com.module.basis.comm.publicclazz.UploadFileParameter;
import com.module.basis.system.net.OkHTTPHelper;
import com.module.basis.util.file.FileUtils;
import com.module.basis.util.image.ImageCompressManager;
import com.module.basis.util.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传文件的线程类
 */
public class UploadFileTask implements Runnable {
	private String mOhter;
	private UploadFileParameter mParameter;

	/**
	 * Leaves mParameter null, so run returns at once.
	 */
	public UploadFileTask() {
	}

	public UploadFileTask(UploadFileParameter params) {
		this.mParameter = params;
	}

	@Override
	public void run() {
		// Nothing is sent and no listener is called when there is no parameter or no file.
		if (null == this.mParameter || this.mParameter.files == null || this.mParameter.files.size() == 0) {
			return;
		}

		// 文件类型2为图片
		if (mParameter.fileType == 2 && mParameter.compress) {
			compress();
		}

		upload();
	}

	private void compress() {
		// A zero target width or height turns compression off.
		if (mParameter.compressWidth == 0 || mParameter.compressHeight == 0) {
			return;
		}

		if (mParameter.files == null || mParameter.files.size() == 0) {
			return;
		}

		List<UploadFileItem> compressImages = new ArrayList<UploadFileItem>(mParameter.files.size());
		for (UploadFileItem item : mParameter.files) {
			String compressFilePath = ImageCompressManager.compressImage(item.localPath, mParameter.compressWidth,
					mParameter.compressHeight);
			// Each image whose compressed file exists is swapped for that file under its old name;
			// otherwise the original entry stays, so the list keeps its size and order.
			File compressFile = new File(compressFilePath);
			if (compressFile.exists()) {
				compressImages.add(new UploadFileItem(item.fileName, compressFilePath));
				if (LogUtil.DEBUG_MODE) {
					LogUtil.i("上传图片，压缩图片成功：" + compressFilePath);
				}
			} else {
				compressImages.add(item);
			}
		}
		// Mutates the caller's own list rather than a copy, so the caller sees the compressed
		// paths afterwards.
		mParameter.files.clear();
		mParameter.files.addAll(compressImages);
	}

	private void upload() {
		FileInputStream fis = null;
		try {

			// 克隆一个client
			OkHttpClient.Builder httpBuilder = OkHTTPHelper.mOkHttpClient.newBuilder();

			// These 30-second limits apply only to this derived client; the shared client keeps
			// its own settings.
			httpBuilder.connectTimeout(30, TimeUnit.SECONDS);
			httpBuilder.readTimeout(30, TimeUnit.SECONDS);
			httpBuilder.writeTimeout(30, TimeUnit.SECONDS);

			MultipartBody.Builder multipartBodybuilder = new MultipartBody.Builder();
			multipartBodybuilder.setType(MultipartBody.FORM);

			if (mParameter.header != null && mParameter.header.size() != 0) {
				for (String key : mParameter.header.keySet()) {
					// Header entries are sent as form fields in the body, not as HTTP headers.
					multipartBodybuilder.addFormDataPart(key, mParameter.header.get(key));
				}
			}

			for (int i = 0; i < mParameter.files.size(); i++) {
				UploadFileItem item = mParameter.files.get(i);

				// 文件名为空时使用随机的名字
				String fileName = item.fileName;
				if (TextUtils.isEmpty(item.fileName)) {
					// A file without a name gets a random UUID joined by a dot to the extension
					// that FileUtils derives from the local path.
					fileName = UUID.randomUUID() + "." + FileUtils.getExtName(item.localPath);
				}
				// The same name fills both the field name and the filename, and each file is read
				// from disk as octet-stream when the request body is written.
				multipartBodybuilder.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"" + fileName + "\";filename=\"" + fileName + "\""),
						RequestBody.create(MediaType.parse("application/octet-stream"), new File(item.localPath)));
			}

			RequestBody body = multipartBodybuilder.build();

			// 进度回调接口
			RequestBody progressRequestBody = ProgressHelper.addProgressRequestListener(body, mParameter.uploadFileListener);

			Request request = new Request.Builder().url(mParameter.url).post(progressRequestBody).build();

			// enqueue returns at once, so the catches below cover only errors while building the
			// request, such as an unusable URL.
			httpBuilder.build().newCall(request).enqueue(new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					if (LogUtil.DEBUG_MODE) {
						e.printStackTrace();
					}
					// Code 996 marks both a transport failure and any status other than 200.
					mParameter.uploadFileListener.result(false, null, "{\"code\":996}");
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (LogUtil.DEBUG_MODE) {
						LogUtil.i("response.code()--" + response.code());
					}
					// Only 200 counts as success; other 2xx codes are reported as failures.
					if (response.code() == 200) {
						String str = response.body().string();
						if (LogUtil.DEBUG_MODE) {
							LogUtil.i(str);
						}
						// Deletion happens only after a 200, and before the listener is told.
						if (mParameter.needDeleteFile) {
							deleteUploadImage();
						}
						mParameter.uploadFileListener.result(true, str, null);
					} else {
						mParameter.uploadFileListener.result(false, null, "{\"code\":996}");
					}
				}
			});

		} catch (java.lang.Exception e) {
			// Error codes by cause: 1002 for exceptions while building, a null message after
			// running out of memory, and 1001 for any other throwable.
			mParameter.uploadFileListener.result(false, null, "{\"code\":1002}");
		} catch (OutOfMemoryError oe) {
			System.gc();
			SystemClock.sleep(100);
			mParameter.uploadFileListener.result(false, null, null);
		} catch (Throwable e) {
			if (LogUtil.DEBUG_MODE) {
				e.printStackTrace();
			}
			mParameter.uploadFileListener.result(false, null, "{\"code\":1001}");
		} finally {
			try {
				if (fis != null)
					fis.close();
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * 删除传输的图片
	 */
	private void deleteUploadImage() {
		if (mParameter.files == null || mParameter.files.size() == 0) {
			return;
		}

		for (UploadFileItem item : mParameter.files) {
			try {
				String filePath = item.localPath;
				// Files outside the app cache path are left untouched; a failure on one file is
				// logged in debug mode and the loop goes on.
				if (filePath.startsWith(FileUtils.getAppCachePath())) {
					File file = new File(filePath);
					file.delete();
					if (LogUtil.DEBUG_MODE) {
						LogUtil.i("上传成功，删除图片：" + filePath);
					}
				}
			} catch (Exception e) {
				if (LogUtil.DEBUG_MODE) {
					e.printStackTrace();
				}
			}
		}
	}

}
