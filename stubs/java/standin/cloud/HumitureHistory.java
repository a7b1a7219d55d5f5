/*
 * Part of the cloud stand-in (humiture meters): the readings a meter logged before the cloud first served it, and
 * the data exports the cloud made. The logs are in stubs/data/humiture-history.json, per meter model (pid), each
 * reading as [minutes before that first moment, temperature in tenths of a degree, humidity %, battery %]; the
 * cloud dates them back from the moment it first serves the meter, and computes the day, month and year charts
 * and the exports from them together with the readings it takes during the run. Exports mail nothing: each is
 * kept here for tests to read.
 */
package standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class HumitureHistory {

    private HumitureHistory() {
    }

    /** The readings a meter of this model logged, dated back from now, oldest first: {time, temp, humi, battery}. */
    static List<long[]> logged(String pid) {
        List<long[]> out = new ArrayList<>();
        File f = new File(CloudServer.dataDir, "humiture-history.json");
        if (pid == null || !f.isFile()) return out;
        JsonObject all;
        try {
            all = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (!all.has(pid)) return out;
        long now = System.currentTimeMillis();
        for (JsonElement e : all.getAsJsonArray(pid)) {
            long[] x = new long[4];
            for (int i = 0; i < 4; i++) x[i] = e.getAsJsonArray().get(i).getAsLong();
            x[0] = now - x[0] * 60_000L;
            out.add(x);
        }
        out.sort(Comparator.comparingLong(x -> x[0]));
        return out;
    }

    /** The exports made so far, each as JSON {deviceName, receiverEmails, from, till, rows}. */
    public static List<String> exports() {
        synchronized (CloudServer.LOCK) {
            List<String> out = new ArrayList<>();
            if (CloudServer.api != null) CloudServer.api.exports.forEach(x -> out.add(x.toString()));
            return out;
        }
    }
}
