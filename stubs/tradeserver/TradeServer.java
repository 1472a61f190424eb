// Stand-in for the app's trade server, which can't be had here: it answers the
// app's line protocol from one plain data file and keeps its state in memory.
package tradeserver;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

public class TradeServer {
    // One account; fields as in the data file.
    private static final class Account {
        int id;
        String account, password, name, safePass, fundPss, bankCard, bankAddress, idNumber;
        double funds;
    }

    private final int port;
    private final List<String[]> markets = new ArrayList<>();
    private final List<String[]> contracts = new ArrayList<>();
    private final List<String[]> quotes = new ArrayList<>();
    private final List<String[]> fills = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Set<Socket> clients = Collections.synchronizedSet(new HashSet<>());
    private String payUrl = "", bankCard = "", bankAddress = "";
    private ServerSocket server;

    public TradeServer(int port, File dataFile) throws IOException {
        this.port = port;
        int n = 0;
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            n++;
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            String[] rest = Arrays.copyOfRange(f, 1, f.length);
            int want = switch (f[0]) {
                case "market" -> 3; case "contract" -> 4; case "quote" -> 7;
                case "account" -> 11; case "fill" -> 12; case "payurl" -> 2; case "bank" -> 3;
                default -> -1;
            };
            if (f.length != want) throw new IOException(dataFile + ":" + n + ": bad record: " + line);
            try {
                switch (f[0]) {
                    case "market" -> markets.add(rest);
                    case "contract" -> contracts.add(rest);
                    case "quote" -> quotes.add(rest);
                    case "fill" -> fills.add(rest);
                    case "payurl" -> payUrl = f[1];
                    case "bank" -> { bankCard = f[1]; bankAddress = f[2]; }
                    default -> {
                        Account a = new Account();
                        a.id = Integer.parseInt(f[1]);
                        a.account = f[2]; a.password = f[3]; a.name = f[4]; a.safePass = f[5];
                        a.fundPss = f[6]; a.funds = Double.parseDouble(f[7]);
                        a.bankCard = f[8]; a.bankAddress = f[9]; a.idNumber = f[10];
                        accounts.add(a);
                    }
                }
            } catch (NumberFormatException e) {
                throw new IOException(dataFile + ":" + n + ": bad number: " + line);
            }
        }
    }

    public void start() throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "tradeserver-accept");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server == null ? port : server.getLocalPort();
    }

    public void close() {
        try { if (server != null) server.close(); } catch (IOException ignored) { }
        synchronized (clients) {
            for (Socket s : clients) try { s.close(); } catch (IOException ignored) { }
            clients.clear();
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "tradeserver-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return; // closed
            }
        }
    }

    // One connection: read request lines, write reply lines.
    private void serve(Socket s) {
        try (s;
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8))) {
            Account[] session = new Account[1];
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty()) continue;
                int bar = line.indexOf('|');
                String code = bar < 0 ? line : line.substring(0, bar);
                String data = bar < 0 ? "" : line.substring(bar + 1);
                List<String> replies;
                synchronized (this) {
                    replies = handle(code.trim(), data, session);
                }
                for (String r : replies) out.write(r + "\n");
                out.flush();
            }
        } catch (IOException ignored) {
            // client went away
        } finally {
            clients.remove(s);
        }
    }

    // Works out the reply lines for one request; caller holds the lock.
    private List<String> handle(String code, String data, Account[] session) {
        String[] f = data.split("\\|", -1);
        int c;
        try { c = Integer.parseInt(code); } catch (NumberFormatException e) { c = -1; }
        switch (c) {
            case 100:
                return List.of("110|" + join(markets), "111|" + join(contracts), "112|" + join(quotes));
            case 101: {
                Account a = byName(f[0]);
                if (a == null || f.length < 2 || !a.password.equals(f[1])) return List.of("900|账号或密码错误");
                session[0] = a;
                return userReplies(a);
            }
            case 307: return register(f, session);
            case 102: return List.of("102|" + payUrl);
            case 103: {
                if (f[0].equals("0")) return List.of("103|0|" + bankCard + "|" + bankAddress);
                Account a = byId(f[0]);
                if (a == null) return List.of("900|用户不存在");
                return List.of("103|" + a.id + "|" + a.bankCard + "|" + a.bankAddress);
            }
            case 104: {
                Account a = session[0];
                if (a == null) return List.of("900|请先登录");
                // an empty fund password is never a match
                if (f.length < 2 || a.fundPss.isEmpty() || !a.fundPss.equals(f[1])) return List.of("900|资金密码错误");
                double amount;
                try { amount = Double.parseDouble(f[0].trim()); } catch (NumberFormatException e) { amount = Double.NaN; }
                if (!(amount > 0) || Double.isInfinite(amount)) return List.of("900|金额错误");
                if (amount > a.funds + 1e-9) return List.of("900|余额不足");
                a.funds = Math.round((a.funds - amount) * 100) / 100.0;
                return List.of("202|" + money(a.funds));
            }
            case 105: {
                Account a = session[0];
                if (a == null) return List.of("900|请先登录");
                List<String> items = new ArrayList<>();
                for (String[] r : fills)
                    if (r[0].equals(a.account)) items.add(String.join("|", Arrays.copyOfRange(r, 1, r.length)));
                return List.of("105|" + String.join(";", items));
            }
            default:
                return List.of("900|未知请求 " + code);
        }
    }

    // 307: Id 0 creates an account, any other Id completes that user.
    private List<String> register(String[] f, Account[] session) {
        if (f.length < 12) return List.of("900|注册信息不完整");
        Account a;
        if (f[0].equals("0")) {
            if (f[1].isEmpty() || f[3].isEmpty()) return List.of("900|注册信息不完整");
            if (byName(f[1]) != null) return List.of("900|账号已存在");
            a = new Account();
            a.id = accounts.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            a.account = f[1]; a.name = f[2]; a.password = f[3];
            accounts.add(a);
        } else {
            a = byId(f[0]);
            if (a == null) return List.of("900|用户不存在");
        }
        a.safePass = f[3]; a.fundPss = f[4];
        a.bankCard = f[6]; a.bankAddress = f[7]; a.idNumber = f[8];
        session[0] = a;
        return userReplies(a);
    }

    private List<String> userReplies(Account a) {
        return List.of("201|" + a.id + "|" + a.account + "|" + a.name + "|" + a.safePass + "|" + a.fundPss,
                "202|" + money(a.funds));
    }

    private Account byName(String name) {
        for (Account a : accounts) if (a.account.equals(name)) return a;
        return null;
    }

    private Account byId(String id) {
        for (Account a : accounts) if (String.valueOf(a.id).equals(id.trim())) return a;
        return null;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String join(List<String[]> rows) {
        StringJoiner j = new StringJoiner(";");
        for (String[] r : rows) j.add(String.join("|", r));
        return j.toString();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: TradeServer port dataFile");
            System.exit(2);
        }
        TradeServer s = new TradeServer(Integer.parseInt(args[0]), new File(args[1]));
        s.start();
        System.out.println("TradeServer listening on 127.0.0.1:" + s.getPort());
        Thread.currentThread().join(); // serve until killed
    }
}
