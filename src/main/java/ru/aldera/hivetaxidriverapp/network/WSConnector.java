/*
 * Three threads meet here: OkHttp's listener thread sets socket and parses frames, a single-thread
 * executor does every socket write and close, and the main handler runs connect, state changes and
 * message handlers. pending maps request id to request for replies; waiting holds requests made
 * before sign-in. The bus registration lets BusRestartWsSession close the socket from outside.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusRestartWsSession;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodAccountUpdate;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodCallStatus;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnConnect;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnLogOut;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftCountsChange;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftEnded;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftStarted;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftStatusSet;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrderOffer;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrderOfferExpired;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrdersViewUpdated;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodSessionConfigs;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodStandsPosition;

/**
 * The one WebSocket to the dispatcher (ServerConfig's server URL + "/ws"). Opens once created,
 * starts the session (Session.time, then Session.auth) on open, matches each reply to its request
 * by id and hands it to the request's handler class, dispatches server pushes by method name, and
 * reconnects 5 s after the socket drops. Handlers run on the main thread.
 * Connection states: 0 closed, 1 connecting, 3 open, 4 Session.auth sent, 5 signed in.
 */
public class WSConnector {
    private static final String TAG = "WSConnector";
    /**
     * Milliseconds before the next connect attempt, after a drop or a missing server URL; there is
     * no backoff, so a server that stays down is retried every 5 s.
     */
    static final long RECONNECT_DELAY = 5000;

    /**
     * Static, so ids stay unique across reconnects and connector instances; starts at 1.
     */
    private static final AtomicInteger nextRequestId = new AtomicInteger(1);

    /**
     * Method name of a server push to the class its frame is deserialized into; both view pushes
     * share one handler.
     */
    static final Map<String, Class<? extends WSMessage>> PUSHES = new HashMap<>();

    static {
        PUSHES.put("Session.onConnect", WSMethodOnConnect.class);
        PUSHES.put("Session.configs", WSMethodSessionConfigs.class);
        PUSHES.put("Session.logout", WSMethodOnLogOut.class);
        PUSHES.put("Account.update", WSMethodAccountUpdate.class);
        PUSHES.put("Order.view.initialized", WSMethodOrdersViewUpdated.class);
        PUSHES.put("Order.view.updated", WSMethodOrdersViewUpdated.class);
        PUSHES.put("Order.offer", WSMethodOrderOffer.class);
        PUSHES.put("Order.offer.expired", WSMethodOrderOfferExpired.class);
        PUSHES.put("CTI.call.status", WSMethodCallStatus.class);
        PUSHES.put("Shift.started", WSMethodOnShiftStarted.class);
        PUSHES.put("Shift.ended", WSMethodOnShiftEnded.class);
        PUSHES.put("Shift.statusSet", WSMethodOnShiftStatusSet.class);
        PUSHES.put("Shift.countsChanged", WSMethodOnShiftCountsChange.class);
        PUSHES.put("DriverPlans.activated", WSMethodDriverPlansActivated.class);
        PUSHES.put("DriverPlans.deactivated", WSMethodDriverPlansDeactivated.class);
        PUSHES.put("TaxiStands.position", WSMethodStandsPosition.class);
    }

    public int connectionState;

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so frames go out in the order they were submitted and a close never
     * overtakes earlier sends.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Requests awaiting their reply, by id; written from several threads, hence concurrent.
     */
    private final Map<Integer, WSRequest> pending = new ConcurrentHashMap<>();
    /**
     * Requests held until sign-in, guarded by its own monitor; onDropped leaves it alone, so they
     * survive drops and go out in the next session.
     */
    private final List<WSRequest> waiting = new ArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private volatile WebSocket socket;
    private WebSocketCall call;

    public WSConnector() {
        client.setConnectTimeout(5, TimeUnit.SECONDS);
        // A read timeout of 0 means none, so an idle socket is not closed for silence.
        client.setReadTimeout(0, TimeUnit.SECONDS);
        App.instance.getBus().register(this);
        // Posted, so listeners of the state change already find this connector in ServiceLocator.
        mainHandler.post(this::connect);
    }

    public static int getNextRequestId() {
        return nextRequestId.getAndIncrement();
    }

    /**
     * Sends the request and keeps it until its reply comes. Until the session is signed in (state
     * 5) only the session's own requests go; the others wait and go in order once it is.
     */
    public WSRequest sendRequest(WSRequest request) {
        synchronized (waiting) {
            // Requests marked WSSessionAuthType bypass the queue, since sign-in itself needs them
            // sent before state 5.
            if (connectionState < 5 && !(request instanceof WSSessionAuthType)) {
                waiting.add(request);
                return request;
            }
        }
        // Registered before sending so a fast reply on the OkHttp thread finds it; send removes it
        // again if there is no socket.
        pending.put(request.id, request);
        send(request);
        return request;
    }

    /**
     * Sends without keeping the request: whatever the server answers to it is dropped unread.
     */
    public void sendHiddenRequest(WSRequest request) {
        send(request);
    }

    public void setConnectionState(int state) {
        // Waiting requests are copied out under the lock and sent after it is released, since
        // sendRequest takes the same lock; by then the state is 5, so each goes straight to
        // pending and out.
        List<WSRequest> signedIn = new ArrayList<>();
        synchronized (waiting) {
            connectionState = state;
            if (state == 5) {
                signedIn.addAll(waiting);
                waiting.clear();
            }
        }
        for (WSRequest request : signedIn) sendRequest(request);
        App.instance.getBus().post(new BusConnectionStateChanged(state));
    }

    @Subscribe
    public void onBusRestartWsSession(BusRestartWsSession e) {
        WebSocket ws = socket;
        if (ws != null) {
            sender.execute(() -> {
                try {
                    ws.close(1000, "restart");
                } catch (IOException | IllegalStateException ex) {
                    Log.w(TAG, "close failed", ex);
                }
            });
        }
    }

    private void send(WSRequest request) {
        // Snapshot of the volatile field: the lambda writes to this socket even if a drop nulls
        // the field meanwhile, and a failed write is only logged.
        final WebSocket ws = socket;
        if (ws == null) {
            // With no socket the request is dropped and never sent; its handler never runs and the
            // caller gets no error.
            pending.remove(request.id);
            return;
        }
        // Serialized on the calling thread, so the request's fields are read now, not when the
        // executor runs.
        final String json = gson.toJson(request);
        sender.execute(() -> {
            try {
                ws.sendMessage(RequestBody.create(WebSocket.TEXT, json));
            } catch (IOException | IllegalStateException ex) {
                Log.w(TAG, "send failed", ex);
            }
        });
    }

    private void connect() {
        String serverUrl = ServiceLocator.getServerConfig().getServerUrl();
        if (serverUrl == null) {
            reconnectLater();
            return;
        }
        // State 1 is set before enqueue, so listeners see connecting even when the attempt fails
        // at once.
        setConnectionState(1);
        Request request = new Request.Builder().url(serverUrl + "/ws").build();
        call = WebSocketCall.create(client, request);
        call.enqueue(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Set on the OkHttp thread before state 3 is posted, so requests sent from the
                // main thread after that find the socket.
                socket = webSocket;
                mainHandler.post(() -> {
                    setConnectionState(3);
                    // Sent while the state is 3, so it passes the sign-in gate only as a
                    // WSSessionAuthType request.
                    WSSessionAuthTime.request();
                });
            }

            @Override
            public void onMessage(ResponseBody message) throws IOException {
                String text = message.string();
                message.close();
                onFrame(text);
            }

            @Override
            public void onPong(Buffer payload) {
            }

            @Override
            public void onClose(int code, String reason) {
                onDropped();
            }

            @Override
            public void onFailure(IOException e, Response response) {
                Log.w(TAG, "socket failed", e);
                onDropped();
            }
        });
    }

    private void onFrame(String text) {
        JsonObject frame = new JsonParser().parse(text).getAsJsonObject();
        Class<? extends WSMessage> handlerClass;
        // A frame with a method field is a server push; any other frame is a reply, matched by its
        // id field.
        if (frame.has("method")) {
            handlerClass = PUSHES.get(frame.get("method").getAsString());
            if (handlerClass == null) {
                Log.w(TAG, "unknown push " + frame.get("method"));
                return;
            }
        } else {
            // remove, not get, so each reply is handled at most once and the map does not grow.
            WSRequest request = pending.remove(frame.get("id").getAsInt());
            // A hidden request's reply has no handler.
            if (request == null) return;
            handlerClass = request.getHandlerClass();
        }
        // The whole frame, error included, is mapped onto the handler class before handle is
        // posted.
        final WSMessage message = gson.fromJson(frame, handlerClass);
        mainHandler.post(message::handle);
    }

    private void onDropped() {
        // Nulling socket first makes later sends drop their requests instead of writing to a dead
        // socket.
        socket = null;
        // Replies to these can no longer arrive on a new socket, so their entries are discarded.
        pending.clear();
        mainHandler.post(() -> {
            setConnectionState(0);
            reconnectLater();
        });
    }

    private void reconnectLater() {
        // connect runs again on the main thread after RECONNECT_DELAY; each call arms one more
        // attempt.
        mainHandler.postDelayed(this::connect, RECONNECT_DELAY);
    }
}
