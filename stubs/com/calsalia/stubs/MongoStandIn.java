/*
 * Runs an in-memory MongoDB server on a free loopback port and answers the group command itself,
 * evaluating its $reduce and finalize JavaScript in Nashorn; all other commands go to the memory
 * backend unchanged.
 */
package com.calsalia.stubs;

import de.bwaldvogel.mongo.MongoCollection;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.Document;

import io.netty.channel.Channel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.openjdk.nashorn.api.scripting.ScriptObjectMirror;

/**
 * Stand-in for a MongoDB server, for the tests and the example: mongo-java-server's memory backend
 * on a loopback port, plus the <code>group</code> command that older MongoDB servers ran and that
 * MongoTemplate.group sends, with its JavaScript run by Nashorn.
 */
public class MongoStandIn extends MemoryBackend {

    private final ScriptEngine engine = new ScriptEngineManager().getEngineByName("nashorn");

    /**
     * Starts a stand-in on a free loopback port; connect to getLocalAddress() and shut it down
     * when done.
     */
    public static MongoServer start() {
        MongoServer server = new MongoServer(new MongoStandIn());
        server.bind("localhost", 0);
        return server;
    }

    @Override
    public Document handleCommand(Channel channel, String databaseName, String command, Document query) {
        if (!"group".equals(command)) {
            return super.handleCommand(channel, databaseName, command, query);
        }
        try {
            return group(databaseName, (Document) query.get("group"));
        } catch (ScriptException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * The documents of ns that match cond, grouped by the fields of key: each group starts as its
     * key fields plus a copy of initial, $reduce(doc, prev) runs on each document and
     * finalize(prev), when given, on each group.
     */
    private synchronized Document group(String databaseName, Document group) throws ScriptException {
        MongoCollection<?> collection = resolveDatabase(databaseName).resolveCollection((String) group.get("ns"), false);
        Document cond = group.get("cond") == null ? new Document() : (Document) group.get("cond");
        // Only key is read. A group command that uses $keyf, which MongoDB's group accepts in
        // place of key, fails here on the first matching document instead of grouping.
        Document keys = (Document) group.get("key");
        ScriptObjectMirror reduce = (ScriptObjectMirror) engine.eval("(" + group.get("$reduce") + ")");
        ScriptObjectMirror finalize = group.get("finalize") == null ? null
                : (ScriptObjectMirror) engine.eval("(" + group.get("finalize") + ")");
        Map<List<Object>, ScriptObjectMirror> groups = new LinkedHashMap<>();
        int count = 0;
        for (Document document : collection == null ? new ArrayList<Document>() : collection.handleQuery(cond)) {
            Document start = new Document();
            for (String key : keys.keySet()) {
                start.put(key, document.get(key));
            }
            List<Object> groupKey = new ArrayList<>(start.values());
            if (!groups.containsKey(groupKey)) {
                start.putAll(((Document) group.get("initial")).cloneDeeply());
                groups.put(groupKey, (ScriptObjectMirror) toScript(start));
            }
            reduce.call(null, toScript(document), groups.get(groupKey));
            count++;
        }
        List<Object> retval = new ArrayList<>();
        for (ScriptObjectMirror prev : groups.values()) {
            Object finalized = finalize == null ? null : finalize.call(null, prev);
            retval.add(toDocument(finalized instanceof ScriptObjectMirror ? finalized : prev));
        }
        return new Document("retval", retval).append("count", (double) count).append("keys", groups.size())
                .append("ok", 1.0);
    }

    private Object toScript(Object value) throws ScriptException {
        if (value instanceof Map) {
            ScriptObjectMirror object = (ScriptObjectMirror) engine.eval("({})");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put((String) entry.getKey(), toScript(entry.getValue()));
            }
            return object;
        }
        if (value instanceof List) {
            ScriptObjectMirror array = (ScriptObjectMirror) engine.eval("[]");
            for (Object item : (List<?>) value) {
                array.callMember("push", toScript(item));
            }
            return array;
        }
        return value;
    }

    private Object toDocument(Object value) {
        if (!(value instanceof ScriptObjectMirror)) {
            return value instanceof CharSequence ? value.toString() : value;
        }
        ScriptObjectMirror mirror = (ScriptObjectMirror) value;
        if (mirror.isArray()) {
            List<Object> list = new ArrayList<>();
            for (Object item : mirror.values()) {
                list.add(toDocument(item));
            }
            return list;
        }
        Document document = new Document();
        for (Map.Entry<String, Object> entry : mirror.entrySet()) {
            document.put(entry.getKey(), toDocument(entry.getValue()));
        }
        return document;
    }
}
