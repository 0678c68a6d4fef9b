package com.alrero.carsnumber.server;

import com.alrero.carsnumber.models.Vehicle;
import com.alrero.carsnumber.models.VersionResponse;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's API server, which can't be had here: every endpoint of ApiInterface,
 * answered from cars kept in memory and seeded from a data file (stubs/cars.json). Photos are kept
 * in memory too and served back at /photo/{name}.
 * Start: mvn compile exec:java [-Dport=8080] [-Dcarsnumber.data=stubs/cars.json]
 */
public class ApiServer {

    static class Data {
        VersionResponse version;
        List<Vehicle> cars;
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final String base;
    private final Map<String, Vehicle> cars = new LinkedHashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    public final VersionResponse version;
    public int newUsers;
    public final List<String> logins = new ArrayList<>();
    public final List<String> tokens = new ArrayList<>();

    /** Binds the port (0 takes a free one) and loads the data file; start() then serves. */
    public ApiServer(int port, String dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        base = "http://localhost:" + http.getAddress().getPort();
        Path data = Paths.get(dataFile);
        Data seed = gson.fromJson(new String(Files.readAllBytes(data), StandardCharsets.UTF_8), Data.class);
        version = seed.version;
        for (Vehicle car : seed.cars) {
            // Photos stays null where the data gives none, as Vehicle allows.
            List<String> names = car.getPhotos();
            car.setPhotos(null);
            for (String name : names == null ? new ArrayList<String>() : names) {
                addPhoto(car, Files.readAllBytes(data.resolveSibling(name)));
            }
            cars.put(car.getRegistrationNumber(), car);
        }
    }

    public ApiServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return base + "/";
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Integer.getInteger("port", 8080),
                System.getProperty("carsnumber.data", "stubs/cars.json")).start();
        System.out.println("Stand-in API server at " + server.url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().substring(1).split("/");
        for (int i = 0; i < path.length; i++) {
            path[i] = URLDecoder.decode(path[i].replace("+", "%2B"), "UTF-8");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        Object body = answer;
        int status = 200;
        Vehicle car = path.length > 1 ? cars.get(path[1]) : null;
        switch (path[0]) {
            case "carNumber":
                answer.put("vehicle", car);
                answer.put("pageView", car == null ? 0 : views.merge(path[1], 1, Integer::sum));
                break;
            case "top10car":
                body = ranked(Comparator.comparingInt(c -> -viewsOf(c)), "count", c -> String.valueOf(viewsOf(c)));
                break;
            case "bestcar":
                body = ranked(Comparator.comparingInt(c -> -c.getHorsePower()), "horsePower", Vehicle::getHorsePower);
                break;
            case "addNewCar":
                if (car == null) {
                    car = new Vehicle();
                    car.setRegistrationNumber(path[1]);
                    cars.put(path[1], car);
                }
                car.setBrandName(path[2]);
                car.setModelName(path[3]);
                answer.put("message", "Avtomobil əlavə olundu: " + path[1]);
                answer.put("url", addPhoto(car, filePart(exchange)));
                break;
            case "uploadPhoto":
                if (car == null) {
                    status = 404;
                    answer.put("message", "Avtomobil tapılmadı: " + path[1]);
                } else {
                    answer.put("message", "Şəkil əlavə olundu: " + path[1]);
                    answer.put("url", addPhoto(car, filePart(exchange)));
                }
                break;
            case "getCarPhotos":
                answer.put("photos", car == null ? null : car.getPhotos());
                break;
            case "version":
                body = version;
                break;
            case "newuser":
                answer.put("newUsers", ++newUsers);
                break;
            case "userlogin":
                logins.add(path[1]);
                answer.put("login", path[1]);
                answer.put("logins", logins.size());
                break;
            case "register":
                tokens.add(path[1]);
                answer.put("token", path[1]);
                answer.put("registered", tokens.size());
                break;
            case "photo":
                byte[] photo = photos.get(path[1]);
                send(exchange, photo == null ? 404 : 200, "image/png", photo == null ? new byte[0] : photo);
                return;
            default:
                status = 404;
                answer.put("message", "Unknown endpoint");
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private int viewsOf(Vehicle car) {
        return views.getOrDefault(car.getRegistrationNumber(), 0);
    }

    /** The first ten cars in the given order, each with its rank, plate, first photo and the named figure. */
    private List<Map<String, Object>> ranked(Comparator<Vehicle> order, String figure, Function<Vehicle, Object> value) {
        List<Vehicle> sorted = new ArrayList<>(cars.values());
        sorted.sort(order);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Vehicle car : sorted.subList(0, Math.min(10, sorted.size()))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", rows.size() + 1);
            row.put("number", car.getRegistrationNumber());
            row.put(figure, value.apply(car));
            row.put("image", car.getPhotos() == null ? null : car.getPhotos().get(0));
            rows.add(row);
        }
        return rows;
    }

    private String addPhoto(Vehicle car, byte[] bytes) {
        String name = car.getRegistrationNumber() + "-" + (photos.size() + 1) + ".png";
        String url = base + "/photo/" + name;
        photos.put(name, bytes);
        if (car.getPhotos() == null) {
            car.setPhotos(new ArrayList<String>());
        }
        car.getPhotos().add(url);
        return url;
    }

    /** The bytes of the first part of a multipart request. */
    private static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        byte[] body = readAll(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        return Arrays.copyOfRange(body, start, text.indexOf("\r\n" + boundary, start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
