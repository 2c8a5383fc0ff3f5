/*
 * Runs queued HTTP requests on background threads as a lazily created singleton. Callers add
 * HttpRequestTask objects to a concurrent queue; each RequestThread polls it and performs the GET
 * or POST through one shared HttpClientRequest. A 200 body is read into bytes, and the status
 * code, bytes and tag are passed to the task's listener on that worker thread. release stops the
 * loop and drops the instance, so the next getInstance builds a fresh service with new threads.
 */
package com.alvetia.subsidy.operation.weixiubang_address.address;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.http.client.ClientProtocolException;

/**
 * 封装网络请求 使用多线程 来做
 */
public class HttpClientService {
	private static HttpClientService instance = null;
	/** 所有请求都添加到列队中 */
	private Queue<HttpRequestTask> requestTasks = null;
	/** 处理请求队列的线程池 */
	private RequestThread[] requestThreads = null;
	/** 请求线程数量 */
	public static int REQUEST_THREAD_NUM = 1;
	private HttpClientRequest clientRequest = null;
	/** 线程是否继续执行 */
	private boolean isRun = true;
	/** 线程的停顿时间 */
	private int time = 1000;

	/**
	 * 构造方法
	 */
	private HttpClientService() {
		// instance is assigned inside the constructor, which is why getInstance can discard the
		// result of new and still return this object.
		instance = this;
		requestTasks = new ConcurrentLinkedQueue<HttpRequestTask>();
		clientRequest = new HttpClientRequest();
		// REQUEST_THREAD_NUM is read only here, so a change to it affects only services built
		// afterwards.
		requestThreads = new RequestThread[REQUEST_THREAD_NUM];

		for (int i = 0; i < requestThreads.length; i++) {
			requestThreads[i] = new RequestThread();
			requestThreads[i].start();
		}
	}

	/**
	 * 获取单例对象
	 * 
	 * @return
	 */
	public static HttpClientService getInstance() {
		if (instance == null) {
			new HttpClientService();
		}
		return instance;
	}

	/**
	 * 来一个请求就添加列队中
	 * 
	 * @param task
	 */
	public void addRequestTask(HttpRequestTask task) {
		// Null tasks are dropped without notice.
		if (task != null) {
			requestTasks.add(task);
		}
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Threads check isRun only at the top of the loop, so each one finishes its current task
		// and one-second sleep before it exits.
		isRun = false;
		instance = null;
	}

	/**
	 * 请求处理类
	 */
	private class RequestThread extends Thread {
		// 处理的请求任务
		private HttpRequestTask task;
		// 网络请求的结果
		private HttpResult result;

		// 处理请求列队
		@Override
		public void run() {
			while (isRun) {
				// The queue lock is held through the task and the sleep. As a result, tasks run
				// one at a time, at most about one per second overall, however many threads there
				// are.
				synchronized (requestTasks) {
					task = requestTasks.poll();
					if (task != null) {
						doTask(task);
						task = null;
					}

					try {
						Thread.sleep(time);
					} catch (InterruptedException e) {
					}

				}
			}

		}

		/**
		 * 处理事务, 根据请求的方式来做相应的处理
		 * 
		 * 说明：这里就可以直接把对应数据传过来的二进制数据转换成属性传递出去，其实也就一个方式
		 * 
		 * @param task
		 */
		private void doTask(HttpRequestTask task) {
			try {
				if (task.requestType == HttpRequestTask.REQUEST_TYPE_GET) {
					result = clientRequest.httpGetRequest(task.url);
				} else if (task.requestType == HttpRequestTask.REQUEST_TYPE_POST) {
					result = clientRequest.httpPostRequest(task.url,
							task.params);
				}
			} catch (ClientProtocolException e) {
				if (task.listener != null) {
					task.listener.onFinish(HttpStatusCode.HTTP_ERROR, null,
							task.tag);
					return;
				}
			} catch (IOException | RuntimeException e) {
				// Network and runtime failures are reported as HTTP_ERROR with null data, and the
				// task ends.
				if (task.listener != null) {
					task.listener.onFinish(HttpStatusCode.HTTP_ERROR, null,
							task.tag);
				}
				return;
			}

			if (result != null) {
				byte[] requltData = null;
				// Only a 200 response has its body read; any other code reaches the listener with
				// null data.
				if (result.statusCode == HttpStatusCode.HTTP_SSTATUS_CODE_200) {
					try {
						requltData = readData(result.ins);
					} catch (IOException e) {
						// 这里是IO异常 就当与网络传输错误 所以结果值给为HTTP_ERROR值
						if (task.listener != null) {
							task.listener.onFinish(HttpStatusCode.HTTP_ERROR,
									null, task.tag);
						}
					}

				}
				if (task.listener != null) {
					task.listener.onFinish(result.statusCode, requltData,
							task.tag);
				}
			}
		}
	}

	/**
	 * 当http请求返回的状态码为HTTPStatusCode. HTTP_SSTATUS_CODE_200表示请求成功该方法来读取请求返回的数据
	 * 
	 * @param ins
	 * @return
	 * @throws IOException
	 */
	private byte[] readData(InputStream ins) throws IOException {
		if (ins != null) {
			BufferedInputStream bis = new BufferedInputStream(ins);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The body is copied in chunks of up to 8 KB; a 20,000-byte body can take reads of
			// 8192, 8192 and 3616 bytes before read returns -1.
			byte[] buffer = new byte[1024 * 8];
			int len;
			while ((len = bis.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			byte[] bs = baos.toByteArray();
			bis.close();
			ins.close();
			baos.close();
			return bs;

		} else {
			// A null stream yields null data rather than an empty array.
			return null;
		}
	}
}
