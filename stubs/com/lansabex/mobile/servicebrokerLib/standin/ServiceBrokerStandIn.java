package com.lansabex.mobile.servicebrokerLib.standin;

import android.text.TextUtils;
import android.util.Base64;

import com.lansabex.mobile.servicebrokerLib.crypt.DhKeyAgreement;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.common.ServiceBrokerConstants;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.packet.ServiceBrokerRequest;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.packet.ServiceBrokerResponse;
import com.lansabex.mobile.servicebrokerLib.util.ServiceBrokerCipherUtil;
import com.lansabex.mobile.servicebrokerLib.util.ServiceBrokerCompressor;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;
import org.json.JSONObject;

/**
 * Stand-in for the service broker server, which commands other services and is not rebuilt here.
 * It listens on loopback for the library's HTTP calls (services, authentication, Diffie-Hellman key
 * exchange, file upload) and for its TCP packets, undoes the compression and encryption the
 * request's flags name, checks "msgcsum", and answers each call from what it carries: the
 * authentication call checks the seeded users, any other service returns its parameters.
 */
public class ServiceBrokerStandIn {
	/** The key or the checksum does not match; the client drops its key.dat on this code. */
	public static final int RESULT_KEY_MISMATCH = 15;
	public static final int RESULT_AUTH_FAILED = 20;

	private final BigInteger p = BigInteger.probablePrime(1024, new SecureRandom());
	private final BigInteger g = BigInteger.valueOf(2);
	private final int l = 1023;
	private final Map<String, String> users = new ConcurrentHashMap<String, String>();
	/** Keys agreed with the devices, by provisionId and userId. */
	private final Map<String, byte[]> deviceKeys = new ConcurrentHashMap<String, byte[]>();
	private final File uploadDir;
	private final HttpServer http;
	private final ServerBootstrap tcp;
	private final Channel tcpChannel;

	public ServiceBrokerStandIn(File uploadDir) throws IOException {
		this.uploadDir = uploadDir;
		InetAddress loopback = InetAddress.getLoopbackAddress();
		http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		http.createContext("/", exchange -> handleHttp(exchange));
		http.start();
		tcp = new ServerBootstrap(new NioServerSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
		tcp.setPipelineFactory(() -> Channels.pipeline(new LengthFieldBasedFrameDecoder(1024 * 100, 8, 4, 0, 0), new TcpHandler()));
		tcpChannel = tcp.bind(new InetSocketAddress(loopback, 0));
	}

	public void addUser(String userId, String password) {
		users.put(userId, password);
	}

	public String getHost() {
		return InetAddress.getLoopbackAddress().getHostAddress();
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	public int getTcpPort() {
		return ((InetSocketAddress) tcpChannel.getLocalAddress()).getPort();
	}

	public void stop() {
		http.stop(0);
		tcpChannel.close().awaitUninterruptibly();
		tcp.releaseExternalResources();
	}

	/** Answers a call: {result code, result message, data}. */
	private Object[] serve(boolean auth, String serviceType, String serviceId, String params, boolean xml) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : params.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		if (auth) {
			String password = users.get(String.valueOf(form.get("userId")));
			if (password == null || !password.equals(form.get("password"))) {
				return new Object[] { RESULT_AUTH_FAILED, "Invalid user ID or password", "" };
			}
			return new Object[] { 0, "", new JSONObject().put("userId", form.get("userId")).put("authenticated", true).toString() };
		}
		String parameters = String.valueOf(form.get("parameters"));
		if (xml) {
			return new Object[] { 0, "", "<result><serviceType>" + TextUtils.htmlEncode(serviceType) + "</serviceType><serviceId>"
					+ TextUtils.htmlEncode(serviceId) + "</serviceId><parameters>" + TextUtils.htmlEncode(parameters) + "</parameters></result>" };
		}
		return new Object[] { 0, "", new JSONObject().put("serviceType", serviceType).put("serviceId", serviceId)
				.put("parameters", parameters).put("options", form.get("options")).toString() };
	}

	private void handleHttp(HttpExchange exchange) throws IOException {
		Headers in = exchange.getRequestHeaders();
		Headers out = exchange.getResponseHeaders();
		String path = exchange.getRequestURI().getPath();
		byte[] body = ServiceBrokerCompressor.readInputStreamAsByteArray(exchange.getRequestBody());
		Object[] result;
		try {
			if (path.endsWith("/ws/crypt/getPG")) {
				result = new Object[] { 0, "", p + "," + g + "," + l };
			} else if (path.endsWith("/ws/crypt/getPublicKey/")) {
				result = agreeKey(in, new String(body, "UTF-8"));
				out.set("validDay", "1");
			} else if (path.endsWith("/ws/attach/serviceBrokerFileUpload")) {
				result = storeUpload(in, body);
				out.set("fileUploadRequestId", in.getFirst("fileUploadRequestId"));
			} else {
				result = service(in, out, path, body);
			}
		} catch (Exception e) {
			result = new Object[] { 500, e.toString(), e.toString() };
		}
		byte[] data = result[2] instanceof byte[] ? (byte[]) result[2] : ((String) result[2]).getBytes("UTF-8");
		out.set("resultCode", String.valueOf(result[0]));
		out.set("resultMessage", (String) result[1]);
		exchange.sendResponseHeaders((Integer) result[0] == 500 ? 500 : 200, data.length == 0 ? -1 : data.length);
		OutputStream os = exchange.getResponseBody();
		os.write(data);
		os.close();
	}

	private static String decryptedHeader(Headers in, String name) throws Exception {
		return in.getFirst(name) == null ? null : ServiceBrokerCipherUtil.getDecryptedText(in.getFirst(name));
	}

	private Object[] agreeKey(Headers in, String body) throws Exception {
		String devicePub = URLDecoder.decode(body.substring(body.indexOf('=') + 1), "UTF-8");
		DhKeyAgreement agreement = new DhKeyAgreement(p, g, l);
		String secret = agreement.getSceretKey(Base64.decode(devicePub, Base64.DEFAULT));
		deviceKeys.put(decryptedHeader(in, "provisionId") + "/" + decryptedHeader(in, "userId"), Base64.decode(secret, Base64.DEFAULT));
		return new Object[] { 0, "", Base64.encodeToString(agreement.getPublicKeyBytes(), Base64.NO_WRAP) };
	}

	/** The key the request's flags name: null for the default key. */
	private byte[] requestKey(Headers in, String userId, String provisionId, String serviceId, String serviceType) {
		if ("Y".equals(in.getFirst("useAdvancedKey"))) {
			String key = Base64.encodeToString((userId + serviceId + serviceType + in.getFirst("enCode")).getBytes(), Base64.DEFAULT);
			return (key.length() > 32 ? key.substring(0, 32) : key).getBytes();
		}
		if ("1".equals(in.getFirst("eKeyType"))) {
			byte[] key = deviceKeys.get(provisionId + "/" + userId);
			return key == null ? new byte[0] : key;
		}
		return null;
	}

	private Object[] service(Headers in, Headers out, String path, byte[] body) throws Exception {
		boolean encrypted = "Y".equals(in.getFirst("paramEncrypted"));
		boolean compressed = "Y".equals(in.getFirst("paramCompressed"));
		String userId = encrypted ? decryptedHeader(in, "userId") : in.getFirst("userId");
		String serviceId = encrypted ? decryptedHeader(in, "serviceId") : in.getFirst("serviceId");
		String serviceType = encrypted ? decryptedHeader(in, "serviceType") : in.getFirst("serviceType");
		String provisionId = encrypted ? decryptedHeader(in, "provisionId") : in.getFirst("provisionId");
		String params = new String(body, "UTF-8");
		if (compressed) params = ServiceBrokerCompressor.inflate(params.getBytes("ISO-8859-1"));
		byte[] key = encrypted ? requestKey(in, userId, provisionId, serviceId, serviceType) : null;
		try {
			if (encrypted) params = key == null ? ServiceBrokerCipherUtil.getDecryptedText(params) : ServiceBrokerCipherUtil.getDecryptedText(key, params);
		} catch (Exception e) {
			params = null;
		}
		if (params == null || !ServiceBrokerCipherUtil.getSHA256(params).equals(in.getFirst("msgcsum"))) {
			return new Object[] { RESULT_KEY_MISMATCH, "msgcsum mismatch", "" };
		}
		String accept = in.getFirst("Accept");
		Object[] result = serve(path.endsWith("/ws/admin/user/authUser"), serviceType, serviceId, params, accept != null && accept.contains("xml"));
		if ((Integer) result[0] != 0) return result;
		String data = (String) result[2];
		if (encrypted) {
			data = key == null ? ServiceBrokerCipherUtil.getEncryptedText(data) : ServiceBrokerCipherUtil.getEncryptedText(key, data);
			out.set("paramEncrypted", "Y");
			if ("Y".equals(in.getFirst("useAdvancedKey"))) out.set("useAdvancedKey", "Y");
			else if ("1".equals(in.getFirst("eKeyType"))) out.set("eKeyType", "1");
		}
		if (compressed) {
			out.set("paramCompressed", "Y");
			result[2] = ServiceBrokerCompressor.deflate(data);
		} else {
			result[2] = data;
		}
		return result;
	}

	/** Keeps the uploaded file in the upload folder; answers its name, size and description. */
	private Object[] storeUpload(Headers in, byte[] body) throws Exception {
		String contentType = in.getFirst("Content-Type");
		String text = new String(body, "ISO-8859-1");
		int start = text.indexOf("\r\n\r\n") + 4;
		int end = text.lastIndexOf("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9) + "--");
		String disposition = text.substring(0, start);
		String fileName = URLDecoder.decode(quoted(disposition, "fileName"), "UTF-8");
		String fileDescription = URLDecoder.decode(quoted(disposition, "fileDescription"), "UTF-8");
		byte[] content = Arrays.copyOfRange(body, start, end);
		if ("Y".equals(in.getFirst("paramEncrypted"))) {
			byte[] key = requestKey(in, decryptedHeader(in, "userId"), decryptedHeader(in, "provisionId"), null, null);
			try {
				content = key == null ? ServiceBrokerCipherUtil.getDecryptedText(content) : ServiceBrokerCipherUtil.getDecryptedText(key, content);
			} catch (Exception e) {
				return new Object[] { RESULT_KEY_MISMATCH, "key mismatch", "" };
			}
		}
		FileOutputStream file = new FileOutputStream(new File(uploadDir, new File(fileName).getName()));
		try {
			file.write(content);
		} finally {
			file.close();
		}
		return new Object[] { 0, "", new JSONObject().put("fileName", fileName).put("fileSize", content.length)
				.put("fileDescription", fileDescription).toString() };
	}

	private static String quoted(String text, String name) {
		int start = text.indexOf(name + "=\"") + name.length() + 2;
		return text.substring(start, text.indexOf('"', start));
	}

	/** One request a connection, in the library's packet layout, answered with its opcode. */
	private class TcpHandler extends SimpleChannelUpstreamHandler {
		@Override
		public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
			ChannelBuffer frame = (ChannelBuffer) e.getMessage();
			byte[] opcode = new byte[ServiceBrokerConstants.LEN_OPCODE];
			frame.readBytes(opcode);
			frame.readInt();
			int headerSize = frame.readInt();
			ServiceBrokerRequest request = new ServiceBrokerRequest(opcode);
			request.setHeaderBuffers(request.decodeHeader(frame.readBytes(headerSize)));
			String params = request.getString(request.decodeBody(frame.readBytes(frame.readableBytes())));
			Object[] result = serve(opcode[2] == ServiceBrokerConstants.OPCODE_AUTH, request.getServiceType(), request.getServiceId(), params,
					"xml".equals(request.getReturnType()));

			ServiceBrokerResponse response = new ServiceBrokerResponse(opcode);
			response.setResultCode(String.valueOf(result[0]));
			response.setResultMsg(((String) result[1]).getBytes());
			response.setUserId(request.getUserId());
			response.setServiceType(request.getServiceType());
			response.setServiceId(request.getServiceId());
			response.setEnCode(request.getEnCode());
			response.setReturnType(request.getReturnType());
			response.putString((String) result[2]);
			response.packHeaderBuffers();
			ChannelBuffer header = response.encodeHeader(response.getHeader());
			ChannelBuffer responseBody = response.encodeBody(response.getBody());
			ChannelBuffer packet = ChannelBuffers.dynamicBuffer();
			packet.writeBytes(opcode);
			packet.writeInt(header.readableBytes() + 4 + responseBody.readableBytes());
			packet.writeInt(header.readableBytes());
			packet.writeBytes(header);
			packet.writeBytes(responseBody);
			e.getChannel().write(packet);
		}

		@Override
		public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
			e.getChannel().close();
		}
	}
}
