/*
 * The state of the replacement backend (see BackendServer) and the answers to the app's calls.
 * Everything lives in memory, loaded at start from stubserver/seed.json; every answer is computed
 * from it: lists filtered, ordered and paged, counts taken from the likes, collects ("pins"),
 * follows and comments made, relations taken from the user of the Bearer token.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public class BackendState {
    static final int WORK = 1, ARTICLE = 2, IDEA_WORK = 10, NOTE = 20;
    static final String ID = "_id";
    static final String LOGO = "logo_url";
    static final String BUCKET = "wedding-img";
    static final String OPERATOR = "wedding";
    /** Seed keys the server keeps for itself and never answers with. */
    static final Set<String> INTERNAL = Set.of("author_id", "clicks", "pick", "pic_ids", "password", "oauth",
            "province_id", "city_id", "cover_url");
    static final String[] OWN_PATHS = {"/img/", "/media/", "/pages/", "/notes/", "/avatars/"};

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Answer {
        final int code;
        final String type;
        final byte[] body;

        Answer(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** A like, collect or follow: who did it, to which id, when. */
    static class Rel {
        final int user;
        final int target;
        final String at;

        Rel(int user, int target, String at) {
            this.user = user;
            this.target = target;
            this.at = at;
        }
    }

    interface Handler {
        JsonElement handle(BackendServer.Req r, Matcher path);
    }

    private final JsonObject seed;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> videos = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> pics = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> boards = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> vendorComments = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<Rel> likes = new ArrayList<>();
    private final List<Rel> pins = new ArrayList<>();
    private final List<Rel> follows = new ArrayList<>();
    private final List<Rel> picLikes = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, int[]> imageSizes = new LinkedHashMap<>();
    private final Map<Pattern, Handler> routes = new LinkedHashMap<>();
    private final Random random = new SecureRandom();
    private int nextId = 10000;

    BackendState() throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                BackendState.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        index(users, "users");
        index(posts, "posts");
        index(videos, "videos");
        index(pics, "pics");
        index(boards, "boards");
        seed.getAsJsonArray("comments").forEach(c -> comments.add(c.getAsJsonObject()));
        seed.getAsJsonArray("vendor_comments").forEach(c -> vendorComments.add(c.getAsJsonObject()));
        loadRelations(likes, "likes");
        loadRelations(pins, "pins");
        loadRelations(follows, "follows");
        loadRelations(picLikes, "pic_likes");
        findImages(seed);
        routes();
    }

    private void index(Map<Integer, JsonObject> map, String key) {
        seed.getAsJsonArray(key).forEach(e -> map.put(id(e.getAsJsonObject()), e.getAsJsonObject()));
    }

    private void loadRelations(List<Rel> list, String key) {
        seed.getAsJsonArray(key).forEach(e -> list.add(new Rel(e.getAsJsonArray().get(0).getAsInt(),
                e.getAsJsonArray().get(1).getAsInt(), "2024-05-01T00:00:00Z")));
    }

    /** Records the size of every image the seed names, so that the drawn PNG has that size. */
    private void findImages(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("url") && o.has("width") && o.get("url").getAsString().startsWith("/img/")) {
                imageSizes.put(o.get("url").getAsString(), new int[]{num(o, "width"), num(o, "height")});
            }
            o.entrySet().forEach(en -> findImages(en.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::findImages);
        }
    }

    /** This server's URLs sent back by the app are kept as paths, and answered with the asker's host. */
    private static String own(String url, BackendServer.Req r) {
        String origin = "http://" + r.host;
        return url.startsWith(origin) && isOwnPath(url.substring(origin.length())) ? url.substring(origin.length()) : url;
    }

    static boolean isOwnPath(String s) {
        for (String p : OWN_PATHS) {
            if (s.startsWith(p)) return true;
        }
        return false;
    }

    synchronized JsonElement answer(BackendServer.Req r, String path) {
        for (Map.Entry<Pattern, Handler> route : routes.entrySet()) {
            Matcher m = route.getKey().matcher(r.method + " " + path);
            if (m.matches()) {
                try {
                    return route.getValue().handle(r, m);
                } catch (NumberFormatException | IllegalStateException e) {
                    throw new ApiError(400, "参数错误: " + e.getMessage());
                }
            }
        }
        throw new ApiError(404, "没有这个接口: " + r.method + " " + path);
    }

    /** path: "{}" stands for a numeric id, "{name}" for a word. */
    private void on(String method, String path, Handler h) {
        routes.put(Pattern.compile(method + " " + path.replace(".", "\\.").replace("{}", "(\\d+)")
                .replaceAll("\\{\\w+}", "(\\\\w+)")), h);
    }

    private void routes() {
        // auth
        on("POST", "register/verifysms", (r, m) -> {
            String phone = need(text(r.json, "phone"), "手机号");
            int type = r.json.has("type") ? r.json.get("type").getAsInt() : 0;
            JsonObject u = userByPhone(phone);
            if (type == 0 && u != null) throw new ApiError(400, "该手机号已注册");
            if (type == 4 && u == null) throw new ApiError(400, "该手机号未注册");
            if (type == 3 && u != null) throw new ApiError(400, "该手机号已绑定其他账号");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            BackendServer.log("SMS to " + phone + ": 您的验证码是 " + code + " (type " + type + ")");
            return done();
        });
        on("POST", "register/by_phone", (r, m) -> {
            String phone = need(text(r.json, "phone"), "手机号");
            String password = need(text(r.json, "password"), "密码");
            checkCode(phone, text(r.json, "code"));
            if (userByPhone(phone) != null) throw new ApiError(400, "该手机号已注册");
            JsonObject u = newUser("新人" + phone.substring(Math.max(0, phone.length() - 4)));
            u.addProperty("phone", phone);
            u.addProperty("password", password);
            return ok(login(u));
        });
        on("POST", "auth/login", (r, m) -> {
            JsonObject u = userByPhone(text(r.json, "phone"));
            if (u == null || !text(u, "password").equals(text(r.json, "password"))) {
                throw new ApiError(401, "手机号或密码错误");
            }
            return ok(login(u));
        });
        on("POST", "auth/{source}/login", (r, m) -> {
            String key = m.group(1) + ":" + need(text(r.json, "uid"), "uid");
            JsonObject data = r.json.has("data") && r.json.get("data").isJsonObject()
                    ? r.json.getAsJsonObject("data") : new JsonObject();
            JsonObject u = users.values().stream().filter(x -> key.equals(text(x, "oauth"))).findFirst().orElse(null);
            if (u == null) {
                u = newUser(first(data, "name", "screen_name", "nickname", "用户" + m.group(1)));
                u.addProperty("oauth", key);
                u.addProperty(LOGO, first(data, "iconurl", "profile_image_url", "headimgurl", "/img/avatar.png"));
                u.addProperty("gender", text(data, "gender").equals("女") ? "f" : text(data, "gender").equals("男") ? "m" : "");
            }
            return ok(login(u));
        });
        on("POST", "auth/logout", (r, m) -> {
            tokens.remove(String.valueOf(r.token));
            return done();
        });
        on("POST", "register/findpassword", (r, m) -> {
            String phone = need(text(r.json, "phone"), "手机号");
            JsonObject u = userByPhone(phone);
            if (u == null) throw new ApiError(400, "该手机号未注册");
            checkCode(phone, text(r.json, "code"));
            u.addProperty("password", need(text(r.json, "password"), "密码"));
            return ok(login(u));
        });
        on("POST", "register/bindphone", (r, m) -> {
            JsonObject u = users.get(me(r));
            String phone = need(r.get("phone"), "手机号");
            if (userByPhone(phone) != null) throw new ApiError(400, "该手机号已绑定其他账号");
            checkCode(phone, r.get("code"));
            u.addProperty("phone", phone);
            return done();
        });

        // misc
        on("GET", "appinfo", (r, m) -> ok(seed.get("app_info")));
        on("GET", "opencities", (r, m) -> list(seed.getAsJsonArray("cities"), true));
        on("GET", "search/keywords/hot", (r, m) -> list(seed.getAsJsonArray("hot_keywords"), true));
        on("POST", "report/add", (r, m) -> {
            JsonObject report = new JsonObject();
            for (String k : new String[]{"message", "report_type", "report_from", "target_id", "phone_type",
                    "phone_version", "app_version"}) {
                report.addProperty(k, r.get(k));
            }
            report.addProperty("user_id", viewer(r));
            report.addProperty("create_at", now());
            reports.add(report);
            BackendServer.log("report " + report);
            return done();
        });

        // home and discover
        on("GET", "home/info", (r, m) -> {
            JsonObject info = new JsonObject();
            info.add("ads", seed.get("ads"));
            return ok(info);
        });
        on("GET", "home/timeline", (r, m) -> {
            int province = r.integer("province", -1), city = r.integer("city", -1);
            return page(r, 0, posts(p -> type(p) == WORK || type(p) == ARTICLE || type(p) == IDEA_WORK)
                    .filter(p -> province <= 0 || city <= 0 || inCity(num(p, "author_id"), city)), 1, p -> postView(p, viewer(r)));
        });
        on("GET", "discover/category", (r, m) -> list(seed.getAsJsonArray("categories"), true));

        // works
        on("GET", "idea/post/{}", (r, m) -> ok(postView(click(post(m, IDEA_WORK)), viewer(r))));
        on("GET", "idea/post/{}/extra", (r, m) -> ok(workExtra(post(m, IDEA_WORK), viewer(r))));
        on("GET", "work/post/{}", (r, m) -> ok(postView(click(post(m, WORK)), viewer(r))));
        on("GET", "work/post/{}/extra", (r, m) -> ok(workExtra(post(m, WORK), viewer(r))));
        on("GET", "work/extra", (r, m) -> ok(workExtra(post(r.integer("post_id", 0)), viewer(r))));
        on("GET", "works/by_category", (r, m) -> {
            String category = r.get("category"), sub = r.get("subcategory");
            int contentType = r.integer("content_type", 0);
            return page(r, 1, works().filter(p -> empty(category) || category.equals(text(cat(p), "category")))
                    .filter(p -> empty(sub) || sub.equals(text(cat(p), "subcategory")))
                    .filter(p -> contentType == 0 || num(p, "content_type") == contentType),
                    r.integer("level", 2), p -> postView(p, viewer(r)));
        });
        on("GET", "works/by_user", (r, m) -> {
            int user = r.integer("user_id", 0), contentType = r.integer("content_type", 0);
            return page(r, 1, works().filter(p -> num(p, "author_id") == user)
                    .filter(p -> contentType == 0 || num(p, "content_type") == contentType), 1, p -> postView(p, viewer(r)));
        });
        on("GET", "works/{type}/by_filter.json", (r, m) -> {
            Stream<JsonObject> s = works().filter(p -> !m.group(1).equals("wedding")
                    || "婚庆策划".equals(text(cat(p), "category")));
            for (String[] f : new String[][]{{"color", "colors"}, {"env", "envs"}, {"style", "styles"}}) {
                String v = r.get(f[0]);
                if (!empty(v) && !v.equals("全部")) s = s.filter(p -> strings(p, f[1]).contains(v));
            }
            String source = r.get("source");
            if ("商家".equals(source)) s = s.filter(p -> type(p) == WORK);
            if ("用户".equals(source)) s = s.filter(p -> type(p) == IDEA_WORK);
            return page(r, 1, s, "最热".equals(r.get("sort")) ? 3 : 1, p -> postView(p, viewer(r)));
        });
        on("GET", "search/works", (r, m) -> page(r, 1, works().filter(p -> matches(r.get("q"), p, "title",
                "description", "category", "tags", "styles", "colors", "envs")), 1, p -> postView(p, viewer(r))));

        // articles
        on("GET", "article/{}", (r, m) -> ok(postView(click(post(m, ARTICLE)), viewer(r))));
        on("GET", "article/extra", (r, m) -> ok(articleExtra(post(r.integer("post_id", 0)), viewer(r))));
        on("GET", "articles/by_category", (r, m) -> {
            String category = r.get("category");
            return page(r, 0, posts(p -> type(p) == ARTICLE && (empty(category) || category.equals(text(p, "category")))),
                    r.integer("level", 1), p -> postView(p, viewer(r)));
        });
        on("GET", "articles/by_user", (r, m) -> page(r, 0, posts(p -> type(p) == ARTICLE
                && num(p, "author_id") == r.integer("user_id", 0)), 1, p -> postView(p, viewer(r))));
        on("GET", "search/articles", (r, m) -> page(r, 1, posts(p -> type(p) == ARTICLE
                && matches(r.get("q"), p, "title", "description", "category", "tags")), 1, p -> postView(p, viewer(r))));

        // notes and videos
        on("GET", "notes/for_all", (r, m) -> page(r, 1, posts(p -> type(p) == NOTE), 1, p -> postView(p, viewer(r))));
        on("POST", "notes/publish_check", (r, m) -> {
            me(r);
            if (empty(r.get("description"))) throw new ApiError(400, "请填写笔记内容");
            if (r.get("description").length() > 1000) throw new ApiError(400, "笔记内容不能超过1000字");
            return done();
        });
        on("POST", "notes/publish/photo", (r, m) -> ok(postView(publishNote(r, "photos",
                JsonParser.parseString(need(r.get("photo_list_json"), "图片")).getAsJsonArray()), viewer(r))));
        on("POST", "notes/publish/video", (r, m) -> ok(postView(publishNote(r, "video",
                JsonParser.parseString(need(r.get("video_json"), "视频"))), viewer(r))));
        on("GET", "video/{}", (r, m) -> ok(videoView(found(videos.get(Integer.parseInt(m.group(1)))), viewer(r))));
        on("GET", "videos/recommend_list", (r, m) -> page(r, 1, videos.values().stream()
                .filter(v -> id(v) != r.integer("video_id", 0)), 1, v -> videoView(v, viewer(r))));

        // pictures and boards
        on("GET", "idea/pic/category", (r, m) -> list(seed.getAsJsonArray("pic_categories"), true));
        on("GET", "idea/pic/list", (r, m) -> {
            String category = r.get("category"), sub = r.get("subcategory");
            return page(r, 0, pics.values().stream().filter(p -> inCategory(p, category, sub)),
                    r.integer("feature", 1), p -> picView(p, viewer(r)));
        });
        on("GET", "idea/pic/{}/extra", (r, m) -> ok(picView(click(found(pics.get(Integer.parseInt(m.group(1))))), viewer(r))));
        on("POST", "idea/pic/like/add", (r, m) -> picLike(r, true));
        on("POST", "idea/pic/like/remove", (r, m) -> picLike(r, false));
        on("GET", "search/pics", (r, m) -> page(r, 1, pics.values().stream().filter(p -> matches(r.get("q"), p,
                "description", "tags") || matches(r.get("q"), p.getAsJsonArray("categories"))), 1, p -> picView(p, viewer(r))));
        on("GET", "search/boards", (r, m) -> page(r, 1, boards.values().stream().filter(b -> matches(r.get("q"), b,
                "name", "description")), 1, this::boardView));
        on("GET", "discover/boards/list", (r, m) -> page(r, 0, boards.values().stream(), r.integer("feature", 1), this::boardView));
        on("GET", "idea/board/{}/pics/list", (r, m) -> {
            List<JsonObject> list = boardPics(found(boards.get(Integer.parseInt(m.group(1)))));
            return page(r, 0, list.stream(), 0, p -> picView(p, viewer(r)));
        });

        // vendors
        on("GET", "vendors/for_role", (r, m) -> page(r, 1, vendors(r.get("role"))
                .filter(v -> r.integer("province", -1) <= 0 || r.integer("city", -1) <= 0
                        || num(v, "city_id") == r.integer("city", -1)), 0, v -> userView(id(v), viewer(r))));
        // the vendors the city list (above) did not have; for no place at all, every vendor
        on("GET", "vendors/for_all", (r, m) -> page(r, 1, vendors(r.get("role"))
                .filter(v -> r.integer("province", -1) <= 0 && r.integer("city", -1) <= 0
                        || r.integer("province", -1) > 0 && r.integer("city", -1) > 0
                        && num(v, "city_id") != r.integer("city", -1)), 0, v -> userView(id(v), viewer(r))));
        on("GET", "search/vendors.json", (r, m) -> page(r, 0, vendors(null).filter(v -> matches(r.get("q"), v,
                "name", "roles", "description", "location")), 0, v -> userView(id(v), viewer(r))));
        on("GET", "vendor/{}/info", (r, m) -> ok(vendorView(vendor(Integer.parseInt(m.group(1))), viewer(r))));
        on("GET", "vendor/{}/contacts.json", (r, m) -> list(vendor(Integer.parseInt(m.group(1))).getAsJsonArray("contacts"), true));

        // comments
        // The comments of the post of that id and type, each with the post it belongs to.
        on("GET", "comments/by_post.json", (r, m) -> page(r, 0, comments.stream()
                .filter(c -> num(c, "post_id") == r.integer("post_id", 0) && type(posts.get(num(c, "post_id"))) == r.integer("post_type", 0)),
                1, c -> {
                    JsonObject o = commentView(c, viewer(r));
                    o.add("post", postView(posts.get(num(c, "post_id")), viewer(r)));
                    return o;
                }));
        on("POST", "comment/add", (r, m) -> {
            int user = me(r);
            JsonObject post = post(r.integer("post_id", 0));
            if (type(post) != r.integer("post_type", 0)) throw new ApiError(404, "没有找到");
            JsonObject c = new JsonObject();
            c.addProperty(ID, nextId++);
            c.addProperty("post_id", id(post));
            c.addProperty("author_id", user);
            c.addProperty("text", need(r.get("content"), "评论内容"));
            c.addProperty("create_at", now());
            comments.add(c);
            return ok(commentView(c, user));
        });
        on("POST", "comment/remove", (r, m) -> {
            int user = me(r);
            JsonObject c = found(comments.stream().filter(x -> id(x) == r.integer("comment_id", 0)).findFirst().orElse(null));
            if (num(c, "author_id") != user) throw new ApiError(403, "只能删除自己的评论");
            comments.remove(c);
            return done();
        });
        on("GET", "comments/by_vendor.json", (r, m) -> {
            if (r.get("vendor_id") == null) {
                int user = r.integer("user_id", viewer(r));
                return page(r, 0, sorted(vendorComments.stream().filter(c -> num(c, "author_id") == user), 1)
                        .stream().map(c -> num(c, "vendor_id")).distinct().map(users::get), 0, v -> userView(id(v), viewer(r)));
            }
            return page(r, 0, vendorComments.stream().filter(c -> num(c, "vendor_id") == r.integer("vendor_id", 0)),
                    1, c -> commentView(c, viewer(r)));
        });
        on("POST", "comment/vendor/add", (r, m) -> {
            int user = me(r);
            int score = r.integer("score", 0);
            if (score < 1 || score > 5) throw new ApiError(400, "评分应为1到5分");
            JsonObject c = new JsonObject();
            c.addProperty(ID, nextId++);
            c.addProperty("vendor_id", id(vendor(r.integer("vendor_id", 0))));
            c.addProperty("author_id", user);
            c.addProperty("text", need(r.get("content"), "评价内容"));
            c.addProperty("score", score);
            c.addProperty("create_at", now());
            vendorComments.add(c);
            return ok(commentView(c, user));
        });
        on("GET", "comments/articles/by_user.json", (r, m) -> commentedPosts(r, Set.of(ARTICLE)));
        on("GET", "comments/works/by_user.json", (r, m) -> commentedPosts(r, Set.of(WORK, IDEA_WORK)));

        // likes, collects, follows, relations
        on("GET", "post/relations", (r, m) -> {
            JsonObject post = posts.get(r.integer("post_id", 0));
            return ok(relations(r.integer("post_id", 0), viewer(r), post == null ? r.integer("user_id", 0) : num(post, "author_id")));
        });
        on("POST", "post/like/add", (r, m) -> mark(likes, me(r), id(likeable(r)), true));
        on("POST", "post/like/remove", (r, m) -> mark(likes, me(r), id(likeable(r)), false));
        on("POST", "post/pin/add", (r, m) -> mark(pins, me(r), id(post(r.integer("post_id", 0))), true));
        on("POST", "post/pin/remove", (r, m) -> mark(pins, me(r), id(post(r.integer("post_id", 0))), false));
        on("POST", "user/follow/add", (r, m) -> {
            int user = me(r), target = id(found(users.get(r.integer("target_id", 0))));
            if (user == target) throw new ApiError(400, "不能关注自己");
            return mark(follows, user, target, true);
        });
        on("POST", "user/follow/remove", (r, m) -> mark(follows, me(r), id(found(users.get(r.integer("target_id", 0)))), false));
        on("GET", "my/likes", (r, m) -> myPosts(r, likes));
        on("GET", "my/favorites", (r, m) -> myPosts(r, pins));

        // user
        on("GET", "user/me.json", (r, m) -> {
            JsonObject info = new JsonObject();
            info.add("user", userView(me(r), viewer(r)));
            return ok(info);
        });
        on("GET", "user/{}/info", (r, m) -> ok(userView(id(found(users.get(Integer.parseInt(m.group(1))))), viewer(r))));
        on("POST", "user/modify", (r, m) -> {
            JsonObject u = users.get(me(r));
            String field = r.get("field"), value = r.get("value");
            Map<String, String> keys = Map.of("name", "name", "description", "description", "logo_url", LOGO,
                    "location", "location", "gender", "gender", "cover", "cover_url");
            if (!keys.containsKey(field)) throw new ApiError(400, "不能修改这一项: " + field);
            if (field.equals("name") && empty(value)) throw new ApiError(400, "昵称不能为空");
            u.addProperty(keys.get(field), value == null ? "" : own(value, r));
            // the location comes as "<provinceId>_<cityId>"; the user is shown the city's name
            Matcher ids = Pattern.compile("(\\d+)_(\\d+)").matcher(field.equals("location") && value != null ? value : "");
            if (ids.matches()) {
                u.addProperty("province_id", Integer.parseInt(ids.group(1)));
                u.addProperty("city_id", Integer.parseInt(ids.group(2)));
                seed.getAsJsonArray("cities").forEach(c -> {
                    if (num(c.getAsJsonObject(), "city_id") == num(u, "city_id")) u.add("location", c.getAsJsonObject().get("alias_name"));
                });
            }
            return done();
        });
        on("GET", "user/{}/homeinfo", (r, m) -> {
            int user = id(found(users.get(Integer.parseInt(m.group(1)))));
            List<JsonObject> works = works().filter(p -> num(p, "author_id") == user).collect(Collectors.toList());
            List<JsonObject> articles = posts(p -> type(p) == ARTICLE && num(p, "author_id") == user).collect(Collectors.toList());
            JsonObject info = new JsonObject();
            info.add("works", views(works.stream().limit(4), p -> postView(p, viewer(r))));
            info.addProperty("worksTotal", works.size());
            info.add("articles", views(articles.stream().limit(4), p -> postView(p, viewer(r))));
            info.addProperty("articlesTotal", articles.size());
            return ok(info);
        });
        on("GET", "user/covers", (r, m) -> {
            JsonObject me = users.get(viewer(r));
            List<JsonObject> covers = new ArrayList<>();
            seed.getAsJsonArray("covers").forEach(c -> covers.add(c.getAsJsonObject()));
            return page(r, 0, covers.stream(), 0, c -> cover(c, me));
        });

        // upload
        on("POST", "upload/parameters", (r, m) -> {
            me(r);
            JsonObject policy = new JsonObject();
            policy.addProperty("bucket", BUCKET);
            policy.addProperty("save-key", (r.integer("type", 2) == 1 ? "/avatars/" : "/notes/")
                    + Instant.now().atZone(ZoneOffset.UTC).getYear() + "/{random32}{.suffix}");
            policy.addProperty("expiration", Instant.now().getEpochSecond() + 1800);
            JsonObject p = new JsonObject();
            p.addProperty("policy", Base64.getEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8)));
            p.addProperty("signature", Long.toHexString(random.nextLong()));
            p.addProperty("operator", OPERATOR);
            p.addProperty("domain", r.host);
            return ok(p);
        });
    }

    // ---- the upload (UpYun form API) and the files served outside /api/6/ ----

    synchronized Answer upload(String bucket, BackendServer.Req r) throws IOException {
        byte[] file = r.parts.get("file");
        if (r.get("policy") == null || file == null) return uploadError(400, "need policy and file");
        JsonObject policy = JsonParser.parseString(new String(Base64.getDecoder().decode(r.get("policy")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (!bucket.equals(text(policy, "bucket"))) return uploadError(400, "bucket not match");
        // Only the "UPYUN wedding:" prefix of the Authorization header is checked; the signature
        // after the colon is never verified. UpYun's form API, unlike this stub, checks that
        // signature against the operator's credentials and the policy, and rejects a request where
        // they do not match.
        if (r.authorization == null || !r.authorization.startsWith("UPYUN " + OPERATOR + ":")) {
            return uploadError(401, "operator not match");
        }
        if (policy.get("expiration").getAsLong() < Instant.now().getEpochSecond()) return uploadError(401, "policy expired");
        String name = String.valueOf(r.fileNames.get("file"));
        String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        String path = text(policy, "save-key").replace("{random32}", hex(16)).replace("{.suffix}", suffix);
        files.put(path, file);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "ok");
        o.addProperty("url", path);
        o.addProperty("time", Instant.now().getEpochSecond());
        o.addProperty("image-width", image == null ? 0 : image.getWidth());
        o.addProperty("image-height", image == null ? 0 : image.getHeight());
        o.addProperty("image-type", file.length > 1 && (file[0] & 0xff) == 0x89 ? "PNG"
                : file.length > 1 && (file[0] & 0xff) == 0xff ? "JPEG" : "");
        BackendServer.log("stored " + path + " (" + file.length + " bytes)");
        return new Answer(200, "application/json", BackendServer.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Answer uploadError(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return new Answer(code, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Uploaded files, a drawn PNG for each /img/ path, a short WAV for each /media/ path, the seed's
     * pages; "!380x"-style suffixes are ignored.
     */
    synchronized Answer file(String path, String origin) throws IOException {
        String p = path.contains("!") ? path.substring(0, path.indexOf('!')) : path;
        if (files.containsKey(p)) {
            return new Answer(200, p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg")
                    ? "image/jpeg" : "application/octet-stream", files.get(p));
        }
        if (p.startsWith("/media/")) {
            // Each seed video is answered with 2 s of silence as a WAV (8 kHz, 16-bit, mono): media
            // that a player loads, plays and ends.
            int data = 8000 * 2 * 2;
            ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                    .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
            return new Answer(200, "audio/wav", wav.array());
        }
        if (p.startsWith("/img/")) {
            imageSizes.putIfAbsent(p, new int[]{400, 400});
            int index = new ArrayList<>(imageSizes.keySet()).indexOf(p);
            int[] size = imageSizes.get(p);
            BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((index * 0.618034f) % 1f, 0.35f + (index % 3) * 0.15f, 0.9f));
            g.fillRect(0, 0, size[0], size[1]);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            files.put(p, out.toByteArray());
            return new Answer(200, "image/png", out.toByteArray());
        }
        Matcher m = Pattern.compile("/pages/([\\w-]+)\\.html").matcher(p);
        if (m.matches() && seed.getAsJsonObject("pages").has(m.group(1))) {
            JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(m.group(1));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text(page, "title")
                    + "</title></head><body><h1>" + text(page, "title") + "</h1><p>" + text(page, "body")
                    + "</p></body></html>";
            return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return new Answer(404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    // ---- identity ----

    private int viewer(BackendServer.Req r) {
        return r.token == null ? 0 : tokens.getOrDefault(r.token, 0);
    }

    private int me(BackendServer.Req r) {
        int user = viewer(r);
        if (user == 0) throw new ApiError(401, "请先登录");
        return user;
    }

    private JsonObject login(JsonObject u) {
        String token = hex(16);
        tokens.put(token, id(u));
        JsonObject result = new JsonObject();
        result.add("user", userView(id(u), id(u)));
        result.addProperty("auth_token", token);
        return result;
    }

    private JsonObject newUser(String name) {
        JsonObject u = new JsonObject();
        u.addProperty(ID, nextId++);
        u.addProperty("type", 0);
        u.addProperty("name", name);
        u.addProperty(LOGO, "/img/avatar.png");
        u.addProperty("description", "");
        u.addProperty("location", "");
        users.put(id(u), u);
        return u;
    }

    private JsonObject userByPhone(String phone) {
        return users.values().stream().filter(u -> phone != null && phone.equals(text(u, "phone"))).findFirst().orElse(null);
    }

    /** The SMS code sent to the phone and not used yet, as its owner reads it in the SMS. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A copy of the user as this server keeps it (password, phone, oauth key), or null. */
    public synchronized JsonObject user(int id) {
        return users.containsKey(id) ? users.get(id).deepCopy() : null;
    }

    public synchronized JsonObject user(String phone) {
        JsonObject u = userByPhone(phone);
        return u == null ? null : u.deepCopy();
    }

    /** The app info the appinfo call answers with, itself: a test may change the version it offers. */
    public synchronized JsonObject appInfo() {
        return seed.getAsJsonObject("app_info");
    }

    /** Copies of the reports sent, oldest first. */
    public synchronized List<JsonObject> reports() {
        return reports.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** Whether the token still signs its user in. */
    public synchronized boolean isSignedIn(String token) {
        return tokens.containsKey(token);
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) throw new ApiError(400, "验证码错误");
        smsCodes.remove(phone);
    }

    // ---- views: the seed's objects as the app's models read them, with counts and relations ----

    private JsonObject strip(JsonObject o) {
        JsonObject copy = o.deepCopy();
        INTERNAL.forEach(copy::remove);
        return copy;
    }

    private JsonElement userView(int id, int viewer) {
        JsonObject u = users.get(id);
        if (u == null) return JsonNull.INSTANCE;
        JsonObject o = strip(u);
        if (id != viewer) o.remove("phone");
        JsonObject stats = new JsonObject();
        stats.addProperty("works", works().filter(p -> num(p, "author_id") == id).count());
        stats.addProperty("articles", posts(p -> type(p) == ARTICLE && num(p, "author_id") == id).count());
        stats.addProperty("notes", posts(p -> type(p) == NOTE && num(p, "author_id") == id).count());
        stats.addProperty("followers", follows.stream().filter(f -> f.target == id).count());
        stats.addProperty("comments", vendorComments.stream().filter(c -> num(c, "vendor_id") == id).count());
        stats.addProperty("answers", 0);
        o.add("stats", stats);
        o.addProperty("isFollowed", has(follows, viewer, id));
        for (JsonElement c : seed.getAsJsonArray("covers")) {
            if (!isVendor(u) && text(c.getAsJsonObject(), "previewUrl").equals(text(u, "cover_url"))) o.add("cover", cover(c, u));
        }
        // the user center reads a normal user's cover: one who never chose a cover has the first
        if (!isVendor(u) && !o.has("cover")) o.add("cover", cover(seed.getAsJsonArray("covers").get(0), u));
        if (isVendor(u)) {
            double score = vendorComments.stream().filter(c -> num(c, "vendor_id") == id)
                    .mapToInt(c -> num(c, "score")).average().orElse(0);
            o.addProperty("score", Math.round(score * 10) / 10.0);
        }
        return o;
    }

    private JsonObject cover(JsonElement c, JsonObject user) {
        JsonObject o = c.getAsJsonObject().deepCopy();
        o.addProperty("isSelected", user != null && text(o, "previewUrl").equals(text(user, "cover_url")));
        return o;
    }

    private JsonObject vendorView(JsonObject v, int viewer) {
        JsonObject o = userView(id(v), viewer).getAsJsonObject();
        o.add("works", views(works().filter(p -> num(p, "author_id") == id(v)).limit(6), p -> postView(p, viewer)));
        o.add("comments", views(sorted(vendorComments.stream().filter(c -> num(c, "vendor_id") == id(v)), 1)
                .stream().limit(16), c -> commentView(c, viewer)));
        return o;
    }

    private JsonObject postView(JsonObject p, int viewer) {
        JsonObject o = strip(p);
        int id = id(p);
        JsonElement author = userView(num(p, "author_id"), viewer);
        if (type(p) == ARTICLE) {
            o.add("writer", author);
            if (isVendor(users.get(num(p, "author_id")))) o.add("vendor", author);
        } else {
            o.add("user", author);
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("likes", count(likes, id));
        stats.addProperty("favorites", count(pins, id));
        stats.addProperty("comments", comments.stream().filter(c -> num(c, "post_id") == id).count());
        if (type(p) == NOTE) {
            stats.addProperty("reads", num(p, "clicks"));
            o.addProperty("isLiked", has(likes, viewer, id));
            o.addProperty("isFavorited", has(pins, viewer, id));
        } else {
            stats.addProperty("clicks", num(p, "clicks"));
        }
        o.add("stats", stats);
        return o;
    }

    private JsonObject videoView(JsonObject v, int viewer) {
        JsonObject o = strip(v);
        o.add("user", userView(num(v, "author_id"), viewer));
        JsonObject stats = new JsonObject();
        stats.addProperty("likes", count(likes, id(v)));
        stats.addProperty("comments", comments.stream().filter(c -> num(c, "post_id") == id(v)).count());
        stats.addProperty("reads", num(v, "clicks"));
        o.add("stats", stats);
        return o;
    }

    private JsonObject picView(JsonObject p, int viewer) {
        JsonObject o = strip(p);
        JsonObject author = users.get(num(p, "author_id"));
        if (author != null) {
            JsonObject user = new JsonObject();
            user.addProperty(ID, id(author));
            user.addProperty("name", text(author, "name"));
            user.addProperty(LOGO, text(author, LOGO));
            o.add("user", user);
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("clicks", num(p, "clicks"));
        stats.addProperty("likes", count(picLikes, id(p)));
        stats.addProperty("pins", boards.values().stream().filter(b -> boardPics(b).contains(p)).count());
        stats.addProperty("comments", 0);
        o.add("stats", stats);
        o.addProperty("liked", has(picLikes, viewer, id(p)));
        return o;
    }

    private JsonObject picInfo(JsonObject pic) {
        JsonObject o = pic.getAsJsonObject("image").deepCopy();
        o.addProperty(ID, id(pic));
        o.addProperty("description", text(pic, "description"));
        return o;
    }

    private JsonObject boardView(JsonObject b) {
        JsonObject o = strip(b);
        List<JsonObject> list = boardPics(b);
        if (!list.isEmpty()) o.add("cover", picInfo(list.get(0)));
        o.add("pics", views(list.stream().limit(4), this::picInfo));
        o.addProperty("count", list.size());
        JsonObject stats = new JsonObject();
        stats.addProperty("clicks", num(b, "clicks"));
        stats.addProperty("likes", list.stream().mapToLong(p -> count(picLikes, id(p))).sum());
        stats.addProperty("followers", 0);
        stats.addProperty("comments", 0);
        o.add("stats", stats);
        JsonObject author = users.get(num(b, "author_id"));
        JsonObject user = new JsonObject();
        user.addProperty(ID, id(author));
        user.addProperty("name", text(author, "name"));
        user.addProperty("logo_url", text(author, LOGO));
        o.add("user", user);
        return o;
    }

    private JsonObject commentView(JsonObject c, int viewer) {
        JsonObject o = new JsonObject();
        o.addProperty(ID, id(c));
        o.add("user", userView(num(c, "author_id"), viewer));
        JsonObject content = new JsonObject();
        content.addProperty("text", text(c, "text"));
        o.add("content", content);
        o.addProperty("createAt", text(c, "create_at"));
        if (c.has("score")) o.addProperty("score", num(c, "score"));
        return o;
    }

    private JsonObject relations(int postId, int viewer, int author) {
        JsonObject o = new JsonObject();
        o.addProperty("isLiked", has(likes, viewer, postId));
        o.addProperty("isPinned", has(pins, viewer, postId));
        o.addProperty("isFollowed", has(follows, viewer, author));
        return o;
    }

    /** Comments and three kinds of recommended works: the author's, the same category, the same city. */
    private JsonObject workExtra(JsonObject w, int viewer) {
        int author = num(w, "author_id");
        JsonObject o = extra(w, viewer);
        o.add("recommendWorksForUser", views(works().filter(p -> p != w && num(p, "author_id") == author).limit(4),
                p -> postView(p, viewer)));
        o.add("recommendWorksForRelative", views(works().filter(p -> p != w && num(p, "author_id") != author
                && text(cat(p), "category").equals(text(cat(w), "category"))).limit(4), p -> postView(p, viewer)));
        int city = num(found(users.get(author)), "city_id");
        o.add("recommendWorksForPlace", views(works().filter(p -> p != w && num(users.get(num(p, "author_id")), "city_id") == city)
                .limit(4), p -> postView(p, viewer)));
        return o;
    }

    private JsonObject articleExtra(JsonObject a, int viewer) {
        int author = num(a, "author_id");
        JsonObject o = extra(a, viewer);
        o.add("recommendArticlesForUser", views(posts(p -> type(p) == ARTICLE && p != a && num(p, "author_id") == author)
                .limit(4), p -> postView(p, viewer)));
        o.add("recommendArticlesForRelative", views(posts(p -> type(p) == ARTICLE && p != a
                && (text(p, "category").equals(text(a, "category"))
                || strings(p, "tags").stream().anyMatch(strings(a, "tags")::contains))).limit(4), p -> postView(p, viewer)));
        o.add("recommendArticlesForPlace", views(sorted(posts(p -> type(p) == ARTICLE && p != a), 3).stream().limit(4),
                p -> postView(p, viewer)));
        return o;
    }

    private JsonObject extra(JsonObject post, int viewer) {
        JsonObject o = relations(id(post), viewer, num(post, "author_id"));
        o.addProperty(ID, id(post));
        List<JsonObject> list = sorted(comments.stream().filter(c -> num(c, "post_id") == id(post)), 1);
        o.add("comments", views(list.stream().limit(3), c -> commentView(c, viewer)));
        o.addProperty("commentsTotal", list.size());
        return o;
    }

    // ---- writes ----

    private JsonObject publishNote(BackendServer.Req r, String key, JsonElement media) {
        int user = me(r);
        JsonObject note = new JsonObject();
        note.addProperty(ID, nextId++);
        note.addProperty("post_type", NOTE);
        note.addProperty("content_type", key.equals("photos") ? 1 : 2);
        note.addProperty("author_id", user);
        note.addProperty("description", r.get("description"));
        note.addProperty("is_origin", r.integer("is_origin", 0) == 1);
        if (media.isJsonArray()) {
            for (JsonElement e : media.getAsJsonArray()) {
                JsonObject photo = e.getAsJsonObject();
                if (num(photo, ID) == 0) photo.addProperty(ID, nextId++);
                if (photo.has("url")) photo.addProperty("url", own(text(photo, "url"), r));
                if (photo.has("tags") && photo.getAsJsonArray("tags").size() > 0) note.addProperty("has_tags", true);
            }
        }
        note.add(key, media);
        JsonArray tags = new JsonArray();
        String mentions = r.get("mention_list_json");
        if (!empty(mentions)) {
            for (JsonElement e : JsonParser.parseString(mentions).getAsJsonArray()) {
                if (e.isJsonObject()) {
                    tags.add(e);
                } else {
                    JsonObject tag = new JsonObject();
                    tag.addProperty(ID, "");
                    tag.addProperty("title", e.getAsString());
                    tag.addProperty("type", 0);
                    tags.add(tag);
                }
            }
        }
        note.add("tags", tags);
        note.add("mention_list", new JsonArray());
        note.addProperty("update_at", now());
        note.addProperty("create_at", now());
        posts.put(id(note), note);
        BackendServer.log("note " + id(note) + " published by user " + user);
        return note;
    }

    private JsonObject mark(List<Rel> list, int user, int target, boolean add) {
        boolean had = has(list, user, target);
        if (add && !had) list.add(new Rel(user, target, now()));
        if (!add) list.removeIf(x -> x.user == user && x.target == target);
        return done();
    }

    private JsonObject picLike(BackendServer.Req r, boolean add) {
        int user = me(r), pic = id(found(pics.get(r.integer("pic_id", 0))));
        mark(picLikes, user, pic, add);
        JsonObject o = new JsonObject();
        o.addProperty("like_count", count(picLikes, pic));
        o.addProperty("user_id", user);
        o.addProperty("pic_id", pic);
        return ok(o);
    }

    /** my/likes and my/favorites: PostLike / PostFavorite items {post, createAt, postType}. */
    private JsonObject myPosts(BackendServer.Req r, List<Rel> list) {
        int user = me(r);
        Set<Integer> types = r.all("post_types").stream().map(Integer::parseInt).collect(Collectors.toSet());
        Stream<JsonObject> items = list.stream().filter(x -> x.user == user && posts.containsKey(x.target)
                && (types.isEmpty() || types.contains(type(posts.get(x.target))))).map(x -> {
            JsonObject o = new JsonObject();
            o.addProperty(ID, x.target);
            o.addProperty("createAt", x.at);
            return o;
        });
        return page(r, 1, items, 1, o -> {
            JsonObject post = posts.get(id(o));
            o.add("post", postView(post, user));
            o.addProperty("post_type", type(post));
            o.remove(ID);
            return o;
        });
    }

    /** The posts of the given types the user commented on, latest comment first. */
    private JsonObject commentedPosts(BackendServer.Req r, Set<Integer> types) {
        int user = r.integer("user_id", 0) > 0 ? r.integer("user_id", 0) : me(r);
        return page(r, 0, sorted(comments.stream().filter(c -> num(c, "author_id") == user), 1).stream()
                .map(c -> posts.get(num(c, "post_id"))).filter(p -> p != null && types.contains(type(p))).distinct(),
                0, p -> postView(p, viewer(r)));
    }

    // ---- lists ----

    /**
     * One page of a list: page counts from base (0 or 1, as the caller does), page_size or pageSize,
     * a timestamp cursor (when not 0, only items made at or before it), is_end when nothing follows.
     * order: 0 = as given, 1 = newest first, 2 = editor's picks first, 3 = hottest first.
     */
    private JsonObject page(BackendServer.Req r, int base, Stream<JsonObject> items, int order,
                            Function<JsonObject, JsonElement> view) {
        int size = r.integer("page_size", r.integer("pageSize", 16));
        size = size > 0 ? size : 16;
        int start = Math.max(0, r.integer("page", base) - base) * size;
        long cursor = r.number("timestamp", 0);
        Instant until = cursor > 100_000_000_000L ? Instant.ofEpochMilli(cursor) : Instant.ofEpochSecond(cursor);
        List<JsonObject> all = (order == 0 ? items.collect(Collectors.toList()) : sorted(items, order)).stream()
                .filter(o -> cursor <= 0 || !time(o).isAfter(until)).collect(Collectors.toList());
        return list(views(all.stream().skip(start).limit(size), view), start + size >= all.size());
    }

    private List<JsonObject> sorted(Stream<JsonObject> items, int order) {
        Comparator<JsonObject> newest = Comparator.comparing(this::time).reversed();
        Comparator<JsonObject> c = order == 2 ? Comparator.comparing((JsonObject o) -> !isPick(o)).thenComparing(newest)
                : order == 3 ? Comparator.comparingLong((JsonObject o) -> -(count(likes, id(o)) + count(pins, id(o))
                + count(picLikes, id(o)) + num(o, "clicks"))).thenComparing(newest) : newest;
        return items.sorted(c).collect(Collectors.toList());
    }

    private Stream<JsonObject> posts(Predicate<JsonObject> p) {
        return sorted(posts.values().stream().filter(p), 1).stream();
    }

    private Stream<JsonObject> works() {
        return posts(p -> type(p) == WORK || type(p) == IDEA_WORK);
    }

    private Stream<JsonObject> vendors(String role) {
        return users.values().stream().filter(this::isVendor)
                .filter(v -> empty(role) || (role.equals("严选商家") ? num(v, "type") == 3 : strings(v, "roles").contains(role)))
                .sorted(Comparator.comparingLong((JsonObject v) -> -count(follows, id(v))).thenComparing(this::id));
    }

    private List<JsonObject> boardPics(JsonObject board) {
        List<JsonObject> list = new ArrayList<>();
        board.getAsJsonArray("pic_ids").forEach(e -> {
            if (pics.containsKey(e.getAsInt())) list.add(pics.get(e.getAsInt()));
        });
        return list;
    }

    private boolean inCategory(JsonObject pic, String category, String sub) {
        for (JsonElement e : pic.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if ((empty(category) || category.equals(text(c, "category"))) && (empty(sub) || sub.equals(text(c, "subcategory")))) {
                return true;
            }
        }
        return false;
    }

    /** Vendors belong to their city; other users' posts are shown everywhere. */
    private boolean inCity(int userId, int city) {
        JsonObject u = users.get(userId);
        return u != null && (!isVendor(u) || num(u, "city_id") == city);
    }

    private boolean matches(String q, JsonElement e, String... keys) {
        if (empty(q)) return true;
        if (e.isJsonObject()) {
            for (String k : keys) {
                if (e.getAsJsonObject().has(k) && matches(q, e.getAsJsonObject().get(k))) return true;
            }
            return keys.length == 0 && e.getAsJsonObject().entrySet().stream().anyMatch(en -> matches(q, en.getValue()));
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (matches(q, x)) return true;
            }
            return false;
        }
        return e.isJsonPrimitive() && e.getAsString().toLowerCase().contains(q.trim().toLowerCase());
    }

    // ---- small helpers ----

    private JsonObject post(Matcher m, int type) {
        JsonObject p = post(Integer.parseInt(m.group(1)));
        if (type(p) != type) throw new ApiError(404, "没有找到");
        return p;
    }

    private JsonObject post(int id) {
        return found(posts.get(id));
    }

    /** Likes are taken for posts of every kind and for videos. */
    private JsonObject likeable(BackendServer.Req r) {
        int id = r.integer("post_id", 0);
        return found(posts.containsKey(id) ? posts.get(id) : videos.get(id));
    }

    private JsonObject vendor(int id) {
        JsonObject v = users.get(id);
        if (v == null || !isVendor(v)) throw new ApiError(404, "没有找到商家");
        return v;
    }

    private static <T> T found(T o) {
        if (o == null) throw new ApiError(404, "没有找到");
        return o;
    }

    private JsonObject click(JsonObject o) {
        o.addProperty("clicks", num(o, "clicks") + 1);
        return o;
    }

    private boolean isVendor(JsonObject u) {
        int type = u == null ? 0 : num(u, "type");
        return type >= 1 && type <= 3;
    }

    private boolean isPick(JsonObject o) {
        return o.has("pick") || (o.has("post_type") && type(o) == ARTICLE && num(o, "status") == 2);
    }

    private static boolean has(List<Rel> list, int user, int target) {
        return list.stream().anyMatch(x -> x.user == user && x.target == target);
    }

    private static long count(List<Rel> list, int target) {
        return list.stream().filter(x -> x.target == target).count();
    }

    private Instant time(JsonObject o) {
        for (String k : new String[]{"publish_at", "create_at", "createAt", "update_at"}) {
            if (o.has(k)) return Instant.parse(o.get(k).getAsString());
        }
        return Instant.EPOCH;
    }

    private JsonArray views(Stream<JsonObject> items, Function<JsonObject, JsonElement> view) {
        JsonArray a = new JsonArray();
        items.map(view).forEach(a::add);
        return a;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = done();
        o.add("data", data);
        return o;
    }

    private static JsonObject done() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", "ok");
        return o;
    }

    private static JsonObject list(JsonArray items, boolean end) {
        JsonObject o = done();
        o.add("items", items);
        o.addProperty("is_end", end);
        return o;
    }

    private int id(JsonObject o) {
        return num(o, ID);
    }

    private static int type(JsonObject o) {
        return num(o, "post_type");
    }

    private static JsonObject cat(JsonObject work) {
        return work.has("category") && work.get("category").isJsonObject() ? work.getAsJsonObject("category") : new JsonObject();
    }

    private static int num(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static String text(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static List<String> strings(JsonObject o, String k) {
        List<String> list = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) o.getAsJsonArray(k).forEach(e -> list.add(e.getAsString()));
        return list;
    }

    /** The first of the keys present, else the last argument. */
    private static String first(JsonObject o, String a, String b, String c, String def) {
        for (String k : new String[]{a, b, c}) {
            if (!text(o, k).isEmpty()) return text(o, k);
        }
        return def;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String need(String s, String what) {
        if (empty(s)) throw new ApiError(400, "缺少" + what);
        return s;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String now() {
        return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }
}
