/*
 * A Netty upstream handler that sends one service-broker request when its channel connects and
 * stores the outcome back in the shared ServiceBrokerInfo. channelConnected calls request, which
 * builds a URL-encoded parameter string, fills null fields with defaults, sets the first three
 * opcode bytes and writes a ServiceBrokerRequest. messageReceived parses the reply's result code
 * and text into config and closes the channel. exceptionCaught maps the failure to one of
 * ResponseEvent's negative codes and also closes it. The config object is therefore both the
 * request's input and its result.
 */
package com.lansabex.mobile.servicebrokerLib.tcsp.client;

import android.util.Log;

import com.lansabex.mobile.servicebrokerLib.event.ResponseEvent;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.common.ServiceBrokerInfo;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.packet.ServiceBrokerRequest;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.packet.ServiceBrokerResponse;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.channels.ClosedChannelException;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.WriteCompletionEvent;
import org.jboss.netty.handler.timeout.ReadTimeoutException;
import org.jboss.netty.handler.timeout.TimeoutException;
import org.jboss.netty.handler.timeout.WriteTimeoutException;

public class ClientHandler extends SimpleChannelUpstreamHandler {
	private String tag = getClass().getSimpleName();
	private ServiceBrokerInfo config;
	
	private String params = null;
	private byte[] pOpcode;
	/**
	 * Holds a code and message set by request when the user ID or service code is null;
	 * exceptionCaught reports these ahead of the exception's own kind. If both are null, the
	 * service-code entry wins because it is written second.
	 */
	private Object[] pendingResult = new Object[2];
	
	public ClientHandler(ServiceBrokerInfo config) {
		// request overwrites indexes 0 to 2 on each call (compression, encryption,
		// authentication); the other five bytes keep these initial values.
		pOpcode = new byte[] {0,0,2,1,0,0,0,0};
		this.config = config;
	}
	
	@Override
	public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) {
		if (ctx.canHandleUpstream()) {
			request(e.getChannel());
		}
	}
	
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
		Log.d(tag, "Unexpected exception from downstream.\n" + e.getCause());

		int code;
		String msg;
		
		Exception cause = (Exception)e.getCause();
		// A ClosedChannelException leaves any code and message already in config unchanged, so a
		// result stored by messageReceived before the close is not replaced.
		if (!(cause instanceof ClosedChannelException)) {
			// A recorded validation error takes priority over the cause. For example, with a null
			// user ID any later failure reports -102 rather than -109.
			if (pendingResult[0] != null) {
				code = (Integer)pendingResult[0];
				msg = (String)pendingResult[1];
			} else if (cause instanceof ConnectException){
				code = ResponseEvent._notConnected;
				msg = "Connection is not Connected";
			} else if (cause instanceof TimeoutException) {
				code = ResponseEvent._connectionTimeout;
				msg = "Connection operation timed out";
			} else if (cause instanceof ReadTimeoutException) {
				code = ResponseEvent._connectionTimeout;
				msg = "Connection operation timed out";
			} else if (cause instanceof WriteTimeoutException) {
				code = ResponseEvent._connectionTimeout;
				msg = "Connection operation timed out";
			} else if (cause instanceof SocketTimeoutException) {
				code = ResponseEvent._connectionTimeout;
				msg = "Connection operation timed out";
			} else {
				code = ResponseEvent._unknownError;
				msg = "Unknown error from SB";
			}
			config.setResCode(code);
			config.setResult(msg);
		}
		// The channel is closed in every branch, including the ClosedChannelException case.
		e.getChannel().close();
	}
	
	@Override
	public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent e) throws Exception {
		super.handleUpstream(ctx, e);
	}
	
	/**
	 * Sends the request again on the future's channel when the operation finishes, whether or not
	 * it succeeded; request itself starts a connect if the channel is not connected.
	 */
	public class ReconnectListener implements ChannelFutureListener {
		@Override
		public void operationComplete(ChannelFuture cf) {
			request(cf.getChannel());
		}
	}
	
	
	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
		Log.d(tag, "messageReceived : "+e.getMessage().toString());
		
		try {
			ServiceBrokerResponse packet = (ServiceBrokerResponse) e.getMessage(); 
			
			byte[] opcode = packet.getOpcode();
			// The result code arrives as padded text, so it is trimmed and parsed; for example "
			// 0" becomes 0. Non-numeric text throws into the catch below.
			String tmpResCode = new String(packet.getResultCode()).trim();
			int resCode = Integer.parseInt(tmpResCode);
			
			String resultString =  null;
			if (resCode==0) {
				resultString = packet.getString().trim();
			} else {
				resultString = packet.getResultMsg();
			}
			Log.d(tag, "## CLIENT ## received a response from server: Opcode ["+opcode[0]+opcode[1]+opcode[2]+"]"
					+" Result Code ["+resCode+"]"
					+" Data ["+resultString+"]");

			// The code and message are stored before the close, so config holds the result once
			// the channel is closed.
			config.setResCode(resCode);
			config.setResult(resultString);
			e.getChannel().close();
		} catch(Exception ex){
			// On any failure here, config keeps its earlier values and this method does not close
			// the channel.
			Log.d(tag, "Error messageReceived Function : "+ex);
		}	  
	}
	
	@Override
	public void writeComplete(ChannelHandlerContext ctx, WriteCompletionEvent e) throws Exception {
		super.writeComplete(ctx, e);
	}
	
	public void request(Channel ch) {
		// The connect started here is not awaited, and the write below runs on the same channel. A
		// non-numeric port throws NumberFormatException out of this method.
		if (!ch.isConnected()) {
			Log.d(tag, "Lost Connection. Can't request");
			String host = config.getIp();
			String port = config.getPort();
			SocketAddress recAddress = new InetSocketAddress(host, Integer.parseInt(port));
		    ch.connect(recAddress);
		}
		
		try {
			// Authentication requests send userId plus any non-null password, mobile and token,
			// each URL-encoded as UTF-8 (for example "a b" becomes "userId=a+b"). Other requests
			// send parameters, which is empty when null, plus optional options. If encoding fails,
			// params keeps whatever it held before the failure.
			if(config.getsCode().equals("_authentication")){
				params = "userId="+URLEncoder.encode(config.getUserId(),"UTF-8");
				if (config.getPassword()!=null) {
					params += "&password="+URLEncoder.encode(config.getPassword(),"UTF-8");
				}
				if (config.getMobile()!=null) {
					params += "&mobile="+URLEncoder.encode(config.getMobile(),"UTF-8");
				}
				if (config.getToken()!=null) {
					params += "&token="+URLEncoder.encode(config.getToken(),"UTF-8");
				}
			} else {
				if (config.getParams()!=null) {
					params = "parameters="+URLEncoder.encode(config.getParams(),"UTF-8");
				} else {
					params = "parameters=";
				}
				if (config.getOptions()!=null) {
					params += "&options="+URLEncoder.encode(config.getOptions(),"UTF-8");
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	      
		// These checks only record the error for exceptionCaught; the request is still built and
		// sent.
		if (config.getUserId()==null){
			pendingResult[0] = ResponseEvent._userIdNull;
			pendingResult[1] = "User ID must not be null";
	    }
		if (config.getsCode()==null){
			pendingResult[0] = ResponseEvent._serviceCodeNull;
			pendingResult[1] = "Service Code must not be null";
	    }
		
		// Null service type, mobile and token are replaced with empty strings before the packet is
		// built and before the token's isEmpty check in the log below.
		if (config.getsType() == null) {
			config.setsType("");
		}
		
		if (config.getMobile() == null) {
			config.setMobile("");
		}
		
		if (config.getToken() == null) {
			config.setToken("");
		}
		
		// Example: compressed, encrypted with the advanced key, and authentication give first
		// bytes 1, 2, 1.
		if (config.isParamCompressed()) {
			pOpcode[0] = 0x01; //compress
		} else {
			pOpcode[0] = 0x00; //no compress
		}
		
		if (config.isParamEncrypted()) {
			if (config.isUseAdvancedKey()) {
				pOpcode[1] = 0x02; //encrypt, advanced key
			} else {
				pOpcode[1] = 0x01; //encrypt
			}
	    } else {
	    	pOpcode[1] = 0x00; //no encrypt
	    }
		
		// After the opcode is chosen, the service code is renamed to "authUser". A second call on
		// the same config, such as through ReconnectListener, then takes the non-authentication
		// path and sets byte 2 to 0x02.
		if (config.getsCode().equals("_authentication")) {
	    	pOpcode[2] = 0x01; //auth
	    	config.setsCode("authUser");
	    } else {
	    	pOpcode[2] = 0x02; //no auth
	    }
	    
		config.setOpcode(pOpcode);
		
		
		Log.i(tag, "##### host "+config.getIp());
	    Log.i(tag, "##### port "+config.getPort());
	    Log.i(tag, "##### userid "+config.getUserId());
	    Log.i(tag, "##### deviceid "+config.getDeviceId());
	    Log.i(tag, "##### mobile "+config.getMobile());
	    // the token value is masked in the log
	    Log.i(tag, "##### token "+(config.getToken().isEmpty() ? "" : "****"));
	    Log.i(tag, "##### stype "+config.getsType());
	    Log.i(tag, "##### scode "+config.getsCode());
	    Log.i(tag, "##### encode "+config.getEncode());
	    Log.i(tag, "##### datatype "+config.getDataType());
		
	    // Every packet field comes from config except sempId, which is always empty.
	    ServiceBrokerRequest packet = new ServiceBrokerRequest(config.getOpcode());
		packet.setUserId(config.getUserId());
		packet.setDeviceId(config.getDeviceId());
		packet.setMobile(config.getMobile());
		packet.setToken(config.getToken());
		packet.setSempId("");			
		packet.setServiceType(config.getsType());
		packet.setServiceId(config.getsCode());
		packet.setReturnType(config.getDataType());
		packet.setEnCode(config.getEncode());
		packet.putString(params);
		
		// authentication parameters carry the password and token, so they are masked in the log
		Log.i(tag, "## CLIENT ## send a request to server ===> OPCODE["+config.getOpcode()[0]+config.getOpcode()[1]+config.getOpcode()[2]+config.getOpcode()[3]+config.getOpcode()[4]+config.getOpcode()[5]+config.getOpcode()[6]+config.getOpcode()[7]+"]"+" Parameter["+(pOpcode[2] == 0x01 ? "****" : params)+"]");
		// The write is asynchronous; the reply arrives in messageReceived and failures arrive in
		// exceptionCaught.
		ch.write(packet);	
	}
}
