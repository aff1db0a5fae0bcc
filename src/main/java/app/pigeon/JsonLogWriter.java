/*
 * Encodes log nodes to bytes and sends them through a transport that is built lazily from a
 * factory for TransportTarget.INSTANCE. The constructor calls TransportHub.init with the
 * application context before getInstance asks the hub for that factory. log marks the node's flags
 * disabled, attaches them to the event, and encodes the event with the encoder bound to
 * LogPayload. It then sends whatever bytes were produced at very low priority.
 */
package app.pigeon;

import android.content.Context;

import app.core.BindingBuilder;
import app.core.DefaultStrategy;

import encoding.MissingEncoderException;
import encoding.PayloadEncoder;
import events.EncodingName;
import events.Payload;
import events.SendPriority;
import factories.TransportFactory;
import lazy.LazyValue;
import records.Node;
import targets.TransportTarget;
import transport.EventSender;
import transport.TransportHub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class JsonLogWriter implements EventLogger {
	public final LogSink logSink;
	
	public final LazyValue lazyTransport;

	public JsonLogWriter(Context applicationContext, LogSink logSink) {
		this.logSink = logSink;
		TransportTarget target = TransportTarget.INSTANCE;
		TransportHub.init(applicationContext);
		TransportFactory factory = TransportHub.getInstance().factoryFor(target);
		// a JSON transport is built when supported, but only the second one is kept
		if (TransportTarget.ENCODINGS.contains(new EncodingName("json"))) {
			new LazyValue(new TransportSupplier(factory, 0));
		}
		this.lazyTransport = new LazyValue(new TransportSupplier(factory, 1));
	}

	@Override
	public final void log(Node node) {
		EventSender transport = (EventSender) lazyTransport.get();
		LogEncoderConfig encoderConfig = LogEncoderConfig.INSTANCE;
		LogEvent targetBuffer = (LogEvent) node.event;
		((EventFlags) node.flags).enabled = false;
		((EventFlags) node.flags).enabledOverride = Boolean.FALSE;
		// The flags are changed above before EventDetails is built from them, and the node passed
		// in is modified in place.
		targetBuffer.details = new EventDetails((EventFlags) node.flags);
		byte[] payload = null;
		try {
			LogEncoderConfig.prepare();
			LogPayload encodedPayload = new LogPayload(targetBuffer);
			BindingBuilder objectEncoderContext = new BindingBuilder(0);
			encoderConfig.configure(objectEncoderContext);
			HashMap hashMap = (HashMap) objectEncoderContext.bindings;
			HashMap hashMap2 = (HashMap) objectEncoderContext.links;
			DefaultStrategy objectEncoder = (DefaultStrategy) objectEncoderContext.current;
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// The bindings and links are copied into new HashMaps, so the EventReply works on its
			// own maps rather than on the builder's.
			HashMap map = new HashMap(hashMap);
			HashMap map2 = new HashMap(hashMap2);
			EventReply dataEncoder = new EventReply(byteArrayOutputStream, map, map2, objectEncoder);
			try {
				PayloadEncoder objectEncoder2 = (PayloadEncoder) map.get(LogPayload.class);
				if (objectEncoder2 != null) {
					objectEncoder2.encode(encodedPayload, dataEncoder);
				} else {
					throw new MissingEncoderException("No encoder for ".concat(String.valueOf(LogPayload.class)));
				}
			} catch (IOException e) {
				// write errors are ignored; whatever was written is sent
			}
			payload = byteArrayOutputStream.toByteArray();
		} catch (UnsupportedEncodingException e) {
			// UnsupportedEncodingException is an IOException, so one raised inside the inner try
			// is caught there. This catch sees only those thrown by the steps before that try.
			throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
		}
		transport.send(new Payload(payload, SendPriority.VERY_LOW));
	}
}
