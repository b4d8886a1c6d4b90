/*
 * Stand-in for a Discord webhook, for trying live control on this machine: it takes
 * POST /api/webhooks/{id}/{token} with a JSON body {"content":"..."}, answers 204 as Discord does,
 * and prints each message's content, JSON escapes decoded, in the order it arrives.
 *
 * Start: java stubs/DiscordWebhookStub.java [port]   (port 8765 by default, as the app's setting
 * discord_webhook_url in src/main/res/values/strings.xml names)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiscordWebhookStub {
    /**
     * Any id and token are accepted here, whereas Discord refuses a webhook that does not exist.
     */
    private static final Pattern PATH = Pattern.compile("/api/webhooks/[^/]+/[^/]+/?");
    private static final Pattern CONTENT =
            Pattern.compile("\"content\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"", Pattern.DOTALL);

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", DiscordWebhookStub::handle);
        server.start();
        System.out.println("Discord webhook stand-in listening on 127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher content = CONTENT.matcher(body);
        int status;
        if (!PATH.matcher(exchange.getRequestURI().getPath()).matches()) {
            status = 404;
        } else if (!exchange.getRequestMethod().equals("POST")) {
            // A GET gets 405 here, whereas Discord answers GET on a webhook URL with the webhook's
            // details.
            status = 405;
        } else if (!content.find()) {
            status = 400;
        } else {
            // Empty content passes here with 204; Discord refuses an empty message with 400.
            System.out.println(unescape(content.group(1)));
            status = 204;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static String unescape(String json) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c != '\\') {
                out.append(c);
                continue;
            }
            c = json.charAt(++i);
            switch (c) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u':
                    out.append((char) Integer.parseInt(json.substring(i + 1, i + 5), 16));
                    i += 4;
                    break;
                default: out.append(c); // \" \\ \/
            }
        }
        return out.toString();
    }
}
