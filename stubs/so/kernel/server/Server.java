/*
 * Stand-in for the customs server (not the real one): in memory, loaded from a plain-text data
 * file (README.md gives its form). It answers the middle events and carries out the final actions
 * from that data and from the documents stored by earlier final actions.
 */
package so.kernel.server;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.FinalAction;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.TransactionEvent;
import so.kernel.core.rules.DocumentRead_Item;
import so.util.calendar.DateValue;

public class Server {

    /** A daybook: office, opening and closing date, status open, closed or permanent, and its shifts (DOO, TOO, DOC, TOC). */
    private static class Daybook {

        String office;
        DateValue opened;
        DateValue closed;
        String status;
        final List<DateValue[]> shifts = new ArrayList<DateValue[]>();
    }

    private static Server instance;

    private String authorised = "";
    private String blocked = "";
    private final Map<String, String> offices = new LinkedHashMap<String, String>();
    private final Map<String, String> currencies = new LinkedHashMap<String, String>();
    private final Map<String, String[]> accounts = new LinkedHashMap<String, String[]>();
    private final Map<String, String[]> declarants = new LinkedHashMap<String, String[]>();
    private final Map<String, String[]> companies = new LinkedHashMap<String, String[]>();
    /** office, year, serial, number, account, to pay, duty, type, procedure, declarant, reference year and number, assessment date, receipt serial. */
    private final List<String[]> declarations = new ArrayList<String[]>();
    private final List<String[]> receipts = new ArrayList<String[]>();
    private final List<Daybook> daybooks = new ArrayList<Daybook>();
    private final List<KDocument> stored = new ArrayList<KDocument>();
    private int lastNumber;

    public static Server get() {
        return instance;
    }

    /** Loads the data file; lines are kind|field|field…, # starts a comment. */
    public static Server load(Reader data) throws IOException {
        Server s = new Server();
        BufferedReader in = new BufferedReader(data);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) {
                f[i] = f[i].trim();
            }
            String[] rest = java.util.Arrays.copyOfRange(f, 1, f.length);
            String kind = f[0];
            if (kind.equals("user")) {
                s.authorised = f[1];
            } else if (kind.equals("blocked")) {
                s.blocked = f[1];
            } else if (kind.equals("office")) {
                s.offices.put(f[1], f[2]);
            } else if (kind.equals("currency")) {
                s.currencies.put(f[1], f[2]);
            } else if (kind.equals("account")) {
                s.accounts.put(f[1], rest);
            } else if (kind.equals("declarant")) {
                s.declarants.put(f[1], rest);
            } else if (kind.equals("company")) {
                s.companies.put(f[1], rest);
            } else if (kind.equals("declaration")) {
                s.declarations.add(java.util.Arrays.copyOf(rest, 14));
            } else if (kind.equals("receipt")) {
                s.receipts.add(rest);
            } else if (kind.equals("daybook")) {
                Daybook b = new Daybook();
                b.office = f[1];
                b.opened = DateValue.read(f[2]);
                b.closed = DateValue.read(f[3]);
                b.status = f[4];
                b.shifts.add(new DateValue[] {b.opened, null, b.closed, null});
                s.daybooks.add(b);
            } else {
                throw new IOException("Unknown line in the data file: " + line);
            }
        }
        instance = s;
        return s;
    }

    public TransactionEvent middleEvent(int id, DataSet s) {
        DataSet r = new DataSet();
        switch (id) {
        case 1025:
        case 1026:
            String[] h = (id == 1025 ? declarants : companies).get(text(s, "COD"));
            if (h != null) {
                r.add("NAM").setString(h[1]);
                r.add("ADD").setString(h[2]);
            }
            break;
        case 1027:
        case 1035:
            String[] a = accounts.get(text(s, "COD"));
            if (a == null) {
                r.add("Err_flg").setString("Account " + text(s, "COD") + " does not exist");
                break;
            }
            r.add("Err_flg").setString("0");
            r.add("FLG").setString(a[1]);
            r.add("HOL").setString(a[2]);
            r.add("BAL").setString(a[3]);
            String[] holder = holder(a);
            if (id == 1027) {
                r.add("NAM").setString(holder == null ? "" : holder[1]);
                r.add("ADD").setString(holder == null ? "" : holder[2]);
            }
            break;
        case 1036:
        case 2047:
        case 3054:
        case 3055:
            r.add("User authorized customs offices").setString(authorised);
            break;
        case 1037:
            String[] d = declaration(text(s, "IDE.COD"), text(s, "ASS.YEA"), text(s, "ASS.SER"), text(s, "ASS.NBR"));
            r.setContent(new DocumentRead_Item(d == null ? 3 : 1, d == null ? null : declarationSet(d)));
            break;
        case 1038:
            r.add("Blocked means of payment").setString(blocked);
            break;
        case 1128:
            Daybook b = daybook(text(s, "CUO"), s.de("DAT").getContent(), null);
            if (s.de("SFT") == null) {
                if (b != null) {
                    r.add("DOC").tryToSetContent(b.closed);
                }
            } else if (b != null) {
                DataSet cdb = r.seg("CDB");
                int shift = s.de("SFT").getInt(0);
                if (shift >= 1 && shift <= b.shifts.size()) {
                    cdb.seg("SDB").add("DOC").tryToSetContent(b.shifts.get(shift - 1)[2]);
                }
            }
            break;
        case 1224:
            KDocument stored = last(this.stored, s);
            if (stored == null) {
                return new TransactionEvent(null, new IllegalArgumentException("No such document"));
            }
            r.add("TXT").setString(receipt(stored));
            break;
        case 2044:
        case 2046:
            Daybook found = daybook(text(s, "CUO.COD"), null, id == 2044 ? "open" : "closed");
            DataSet keys = null;
            if (found != null) {
                keys = new DataSet();
                keys.path("CUO.COD", true).setString(found.office);
                keys.path("CDB.DOO", true).tryToSetContent(found.opened);
            }
            r.setContent(new DocumentRead_Item(keys == null ? 3 : 1, keys));
            break;
        case 2048:
            Object day = s.path("CDB.DOO", false) == null ? null : s.path("CDB.DOO", false).getContent();
            boolean exists = daybook(text(s, "CUO.COD"), day == null ? DateValue.today() : day, null) != null;
            r.add("Err_flg").setString(exists ? "1" : "0");
            break;
        default:
            return new TransactionEvent(null, new IllegalArgumentException("Unknown middle event " + id));
        }
        return new TransactionEvent(r, null);
    }

    /** Carries out a final action on a copy of the document, stores it and answers RES, the stored copy. */
    public DataSet finalAction(KDocument doc, FinalAction action) {
        KDocument d = copy(doc);
        String kind = d.getClass().getSimpleName();
        int id = action.getID();
        if (kind.equals("D_Daybook")) {
            Daybook b = id == 257 ? new Daybook() : daybook(text(d, "CUO.COD"), d.path("CDB.DOO", false).getContent(), null);
            if (b == null) {
                throw new IllegalStateException("No such daybook");
            }
            DateValue today = DateValue.today();
            DateValue now = DateValue.now();
            int count = ((KNumberedSubDataSet) d.ds("ITM")).countDocuments();
            if (id == 257) {
                b.office = text(d, "CUO.COD");
                b.opened = today;
                b.status = "open";
                b.shifts.add(new DateValue[] {today, now, null, null});
                daybooks.add(b);
            } else if (id == 262) {
                b.shifts.get(count - 2)[2] = today;
                b.shifts.get(count - 2)[3] = now;
                while (b.shifts.size() < count) {
                    b.shifts.add(new DateValue[] {today, now, null, null});
                }
            } else if (id == 258) {
                DateValue[] last = b.shifts.get(b.shifts.size() - 1);
                if (b.closed == null) { // a daybook already closed keeps its closing stamps
                    b.closed = today;
                    last[2] = last[2] == null ? today : last[2];
                    last[3] = last[3] == null ? now : last[3];
                }
                b.status = d.getOperationClassName().equals("Close Daybook - permanently") ? "permanent" : "closed";
            }
            fill(d, b);
        } else if (kind.equals("D_creditAccount") || kind.equals("D_refundAccount") || kind.equals("D_creditDeclIn")) {
            d.path("IDE.YEA", true).setString(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
            d.path("IDE.SER", true).setString(kind.substring(2, 3).toUpperCase());
            d.path("IDE.NBR", true).setString(String.valueOf(++lastNumber));
            d.path("DAT", true).tryToSetContent(DateValue.today());
            String[] a = accounts.get(text(d, "CRE.COD"));
            if (a != null && !kind.equals("D_creditDeclIn")) {
                double amount = d.path("BAL.AMT", true).getDouble(0) * (kind.equals("D_creditAccount") ? 1 : -1);
                a[3] = String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(a[3]) + amount);
            }
            KNumberedSubDataSet sad = (KNumberedSubDataSet) d.ds("SAD");
            for (int i = 1; sad != null && i <= sad.countDocuments(); i++) {
                String[] decl = declaration(text(sad.at(i), "CUO.COD"), text(sad.at(i), "ASS.YEA"), text(sad.at(i), "ASS.SER"), text(sad.at(i), "ASS.NBR"));
                if (decl != null) {
                    decl[13] = text(d, "IDE.SER");
                }
            }
        } else if (kind.equals("D_ClosingBalance")) {
            for (String[] decl : unpaid(text(d, "CRE.COD"))) {
                decl[13] = "B";
            }
        } else {
            StringBuilder report = new StringBuilder("[report] " + kind + " (" + d.getOperationClassName() + "):");
            for (DataField f : d.getFields()) {
                if (!f.getString("").isEmpty()) {
                    report.append(' ').append(f.getPath()).append('=').append(f.getString(""));
                }
            }
            System.out.println(report);
        }
        stored.add(d);
        DataSet answer = new DataSet();
        answer.seg("RES", copy(d));
        return answer;
    }

    /** Loads a document by its keys: the latest daybook, account closing balance, refund-prepaid receipt or stored document they match; null when none. */
    public KDocument read(String className, DataSet keys) {
        List<KDocument> candidates = new ArrayList<KDocument>();
        String kind = className.substring(className.lastIndexOf('.') + 1);
        if (kind.equals("D_Daybook")) {
            for (Daybook b : daybooks) {
                fill(candidates, className, b);
            }
        } else if (kind.equals("D_ClosingBalance")) {
            for (String[] a : accounts.values()) {
                KDocument d = make(className);
                String[] holder = holder(a);
                d.path("CRE.COD", true).setString(a[0]);
                d.path("CRE.FLG", true).setString(a[1]);
                d.path("CRE.HOL", true).setString(a[2]);
                d.path("CRE.NAM", true).setString(holder == null ? "" : holder[1]);
                d.path("CRE.ADD", true).setString(holder == null ? "" : holder[2]);
                d.path("IDE.TOT.SAD", true).tryToSetContent(unpaid(a[0]).size());
                candidates.add(d);
            }
        } else if (kind.equals("D_RefundPrepaid")) {
            for (String[] rc : receipts) {
                candidates.add(receiptDocument(className, rc));
            }
        } else {
            candidates.addAll(stored);
        }
        KDocument found = last(candidates, keys);
        return found == null || !found.getClass().getName().equals(className) ? null : copy(found);
    }

    /** A reference table as code to name: UN_CUO_TAB the customs offices, UN_CUR_TAB the currencies. */
    public Map<String, String> table(String name, int column) {
        return name.equals("UN_CUO_TAB") ? offices : name.equals("UN_CUR_TAB") ? currencies : new LinkedHashMap<String, String>();
    }

    private void fill(List<KDocument> out, String className, Daybook b) {
        KDocument d = make(className);
        fill(d, b);
        out.add(d);
    }

    private void fill(KDocument d, Daybook b) {
        d.path("CUO.COD", true).setString(b.office);
        d.path("CDB.DOO", true).tryToSetContent(b.opened);
        d.path("CDB.DOC", true).tryToSetContent(b.closed);
        KNumberedSubDataSet items = (KNumberedSubDataSet) d.ds("ITM");
        while (items.countDocuments() < b.shifts.size()) {
            items.addDocument();
        }
        for (int i = 0; i < b.shifts.size(); i++) {
            DateValue[] shift = b.shifts.get(i);
            DataSet item = items.at(i + 1);
            item.path("RNK", true).tryToSetContent(i + 1);
            item.path("SDB.STA", true).setString(shift[2] == null ? "Open" : "Closed");
            String[] names = {"DOO", "TOO", "DOC", "TOC"};
            for (int j = 0; j < names.length; j++) {
                item.path("SDB." + names[j], true).tryToSetContent(shift[j]);
            }
        }
    }

    private KDocument receiptDocument(String className, String[] rc) {
        KDocument d = make(className);
        String[] a = accounts.get(rc[5]);
        String[] holder = a == null ? null : holder(a);
        String[] paths = {"IDE.COD", "IDE.SER", "IDE.NBR", "IDE.DAT", "IDE.TIM", "ACC.COD", "AMT.TOT", "CUR.COD",
            "SAD.REG.YER", "SAD.REG.SER", "SAD.REG.NBR", "SAD.REG.DAT", "SAD.AST.YER", "SAD.AST.SER", "SAD.AST.NBR", "SAD.AST.DAT",
            "SAD.TYP", "SAD.PRC"};
        for (int i = 0; i < paths.length; i++) {
            Object v = DateValue.read(rc[i]) != null ? DateValue.read(rc[i]) : rc[i];
            d.path(paths[i], true).tryToSetContent(v);
        }
        d.path("IDE.TIM", true).tryToSetContent(DateValue.read(rc[3] + " " + rc[4]));
        d.path("AMT.TOT", true).setDouble(Double.parseDouble(rc[6]));
        d.path("IDE.NAM", true).setString(offices.containsKey(rc[0]) ? offices.get(rc[0]) : "");
        d.path("CUR.NAM", true).setString(currencies.containsKey(rc[7]) ? currencies.get(rc[7]) : "");
        d.path("ACC.HOL", true).setString(a == null ? "" : a[2]);
        d.path("ACC.NAM", true).setString(holder == null ? "" : holder[1]);
        d.path("ACC.ADD", true).setString(holder == null ? "" : holder[2]);
        return d;
    }

    /** The receipt of a stored credit-declarations document, one line a part of it. */
    private String receipt(KDocument d) {
        StringBuilder b = new StringBuilder("Receipt " + text(d, "IDE.YEA") + " " + text(d, "IDE.SER") + " " + text(d, "IDE.NBR")
                + " of " + text(d, "DAT") + ", office " + text(d, "IDE.COD") + "\n");
        b.append("Account ").append(text(d, "CRE.COD")).append(", ").append(text(d, "CRE.NAM")).append("\n");
        double total = 0;
        KNumberedSubDataSet sad = (KNumberedSubDataSet) d.ds("SAD");
        for (int i = 1; sad != null && i <= sad.countDocuments(); i++) {
            if (!text(sad.at(i), "ASS.NBR").isEmpty()) {
                total += sad.at(i).de("AMT").getDouble(0);
                b.append("Declaration ").append(text(sad.at(i), "CUO.COD")).append(' ').append(text(sad.at(i), "ASS.YEA")).append(' ')
                        .append(text(sad.at(i), "ASS.SER")).append(' ').append(text(sad.at(i), "ASS.NBR")).append(": ")
                        .append(text(sad.at(i), "AMT")).append("\n");
            }
        }
        KNumberedSubDataSet mop = (KNumberedSubDataSet) d.ds("MOP");
        for (int i = 1; mop != null && i <= mop.countDocuments(); i++) {
            if (!text(mop.at(i), "COD").isEmpty()) {
                b.append("Paid by ").append(text(mop.at(i), "COD")).append(": ").append(text(mop.at(i), "AMT")).append("\n");
            }
        }
        return b.append("Total ").append(String.format(java.util.Locale.ROOT, "%.2f", total)).toString();
    }

    private DataSet declarationSet(String[] d) {
        DataSet n = new DataSet();
        String[] paths = {"FIN.ACC", "FIN.AMT.TBP", "FIN.AMT.DTY", "IDE.TYP.SAD", "IDE.TYP.PRC", "DEC.COD", "DEC.REF.YER", "DEC.REF.NBR"};
        for (int i = 0; i < paths.length; i++) {
            n.path(paths[i], true).setString(d[i + 4]);
        }
        n.path("IDE.AST.DAT", true).tryToSetContent(DateValue.read(d[12]));
        n.path("IDE.RCP.SER", true).setString(d[13] == null ? "" : d[13]);
        return n;
    }

    private String[] declaration(String office, String year, String serial, String number) {
        for (String[] d : declarations) {
            if (d[0].equals(office) && d[1].equals(year) && d[2].equals(serial) && d[3].equals(number)) {
                return d;
            }
        }
        return null;
    }

    private List<String[]> unpaid(String account) {
        List<String[]> out = new ArrayList<String[]>();
        for (String[] d : declarations) {
            if (d[4].equals(account) && (d[13] == null || d[13].isEmpty())) {
                out.add(d);
            }
        }
        return out;
    }

    private String[] holder(String[] account) {
        return (account[1].equals("D") ? declarants : companies).get(account[2]);
    }

    /** The office's latest daybook opened on that day (any day when null) with that status (any when null). */
    private Daybook daybook(String office, Object day, String status) {
        Daybook found = null;
        for (Daybook b : daybooks) {
            if (b.office.equalsIgnoreCase(office) && (day == null || day(b.opened).equals(day(day)))
                    && (status == null || status.equals(b.status))) {
                found = b;
            }
        }
        return found;
    }

    private static String day(Object d) {
        return d instanceof Date ? new DateValue(((Date) d).getTime()).toString().substring(0, 10) : String.valueOf(d).trim();
    }

    /** The latest document whose fields hold every key. */
    private static KDocument last(List<KDocument> docs, DataSet keys) {
        KDocument found = null;
        for (KDocument d : docs) {
            boolean match = true;
            for (DataField k : keys.getFields()) {
                DataField f = d.path(k.getPath(), false);
                match &= f != null && f.getString("").trim().equalsIgnoreCase(k.getString("").trim());
            }
            found = match ? d : found;
        }
        return found;
    }

    private static String text(DataSet s, String path) {
        DataField f = s.path(path, false);
        return f == null ? "" : f.getString("").trim();
    }

    private static KDocument make(String className) {
        try {
            return (KDocument) Class.forName(className).newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    private static KDocument copy(KDocument doc) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(doc);
            out.close();
            return (KDocument) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
