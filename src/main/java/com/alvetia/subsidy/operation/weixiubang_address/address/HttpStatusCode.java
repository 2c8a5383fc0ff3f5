package com.alvetia.subsidy.operation.weixiubang_address.address;

/**
 * http 状态码
 */
public class HttpStatusCode {

	/**
	 * Not a real HTTP code. It marks an IO or protocol failure with no usable response, and a
	 * negative value cannot collide with three-digit status codes.
	 */
	public static final int HTTP_ERROR = -1; 							// 发生了IO网络异常

	/**
	 * 1xx codes are informational and do not end a request.
	 */
	public static final int HTTP_SSTATUS_CODE_100 = 100; // 客户必须继续发出请求.

	public static final int HTTP_SSTATUS_CODE_101 = 101; // 客户要求服务器根据请求转换HTTP协议版本

	public static final int HTTP_SSTATUS_CODE_102 = 102; // 由 WebDAV
															// （RFC 2518）扩展的状态码，代表处理将被继续执行

	public static final int HTTP_SSTATUS_CODE_200 = 200; // 表明服务器成功处理了客户的请求

	public static final int HTTP_SSTATUS_CODE_201 = 201; // 提示知道新文件的URL

	public static final int HTTP_SSTATUS_CODE_202 = 202; // 接受和处理、但处理未完成

	public static final int HTTP_SSTATUS_CODE_203 = 203; // 返回信息不确定或不完整

	public static final int HTTP_SSTATUS_CODE_204 = 204; // 请求收到，但返回信息为空

	public static final int HTTP_SSTATUS_CODE_205 = 205; // 服务器完成了请求，用户代理必须复位当前已经浏览过的文件

	public static final int HTTP_SSTATUS_CODE_206 = 206; // 服务器已经完成了部分用户的GET请求

	public static final int HTTP_SSTATUS_CODE_300 = 300; // 请求的资源可在多处得到

	public static final int HTTP_SSTATUS_CODE_301 = 301; // 请求的资源已永久移动

	public static final int HTTP_SSTATUS_CODE_302 = 302; // 在其他地址发现了请求数据

	public static final int HTTP_SSTATUS_CODE_303 = 303; // 建议客户访问其他URL或访问方式

	public static final int HTTP_SSTATUS_CODE_304 = 304; // 未修改

	public static final int HTTP_SSTATUS_CODE_305 = 305; // 请求的资源必须从服务器指定的地址得到

	/**
	 * There is no 306 constant, since that code is unused in HTTP/1.1.
	 */
	public static final int HTTP_SSTATUS_CODE_307 = 307; // 在其他地址发现了请求数据

	/**
	 * 4xx codes are client errors. The address screen treats every code but 200 as a failed
	 * request.
	 */
	public static final int HTTP_SSTATUS_CODE_400 = 400; // 客户端请求中的语法错误

	public static final int HTTP_SSTATUS_CODE_401 = 401; // 用户没有访问权限

	public static final int HTTP_SSTATUS_CODE_403 = 403; // 被拒绝访问

	public static final int HTTP_SSTATUS_CODE_404 = 404; // 无法找到指定位置的资源

	public static final int HTTP_SSTATUS_CODE_405 = 405; // 客户端请求中的方法被禁止

	public static final int HTTP_SSTATUS_CODE_406 = 406; // 根据服务器端的内容特性，此请求无法接受

	public static final int HTTP_SSTATUS_CODE_407 = 407; // 用户必须首先在代理服务器上得到授权

	public static final int HTTP_SSTATUS_CODE_408 = 408; // 客户端没有在服务器预备等待的时间内完成一个请求的发送

	public static final int HTTP_SSTATUS_CODE_409 = 409; // 服务器完成客户端的 PUT 请求时可能返回此代码

	public static final int HTTP_SSTATUS_CODE_410 = 410; // 客户端请求的资源已经不存在

	public static final int HTTP_SSTATUS_CODE_411 = 411; // 服务器不能处理请求（除非有定义好的内容长度），客户必须指定内容长度

	public static final int HTTP_SSTATUS_CODE_412 = 412; // 请求头中指定的一些前提条件失败

	public static final int HTTP_SSTATUS_CODE_413 = 413; // 请求实体太大

	public static final int HTTP_SSTATUS_CODE_414 = 414; // 请求的URI超长

	public static final int HTTP_SSTATUS_CODE_415 = 415; // 请求的格式,服务器不支持

	public static final int HTTP_SSTATUS_CODE_416 = 416; // 所请求的范围无法满足

	public static final int HTTP_SSTATUS_CODE_417 = 417; // 客户端请求头中的header域无法满足条件

	/**
	 * 5xx codes are server errors. Like every non-200 code, they reach the listener with null
	 * data.
	 */
	public static final int HTTP_SSTATUS_CODE_500 = 500; // 服务器内部错误

	public static final int HTTP_SSTATUS_CODE_501 = 501; // 服务器不支持请求的功能，无法完成请求

	public static final int HTTP_SSTATUS_CODE_502 = 502; // 代理服务器收到来自上游服务器的无效响应

	public static final int HTTP_SSTATUS_CODE_503 = 503; // 服务器繁忙或暂时的超载，暂时无法响应请求

	public static final int HTTP_SSTATUS_CODE_504 = 504; // 代理服务器在等候上游服务或辅助服务的响应时超时

	public static final int HTTP_SSTATUS_CODE_505 = 505; // 请求的 HTTP 协议版本不支持
}
