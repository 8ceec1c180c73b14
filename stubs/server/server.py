# Backend stand-in: a small working replacement of the app's own backend server (http://203.0.113.10:8080,
# paths under /server /app /api /service /PetWalk /Torlania), which can't be had.
# Python 3 standard library only. Run:  python3 stubs/server/server.py [port]   (default 8080; 127.0.0.1 only)
# It prints "READY <port>" once listening and "CODE <phone> <code>" for every verify code it issues (no SMS gateway).
# State starts from seed.json beside this file and lives in memory while it runs.
# API calls: POST form-encoded UTF-8 -> {"resultCode":"0","errorMessage":"","resultObj":{...}};
# failure -> resultCode "1", a readable errorMessage and "resultObj":{}.
import json, math, os, random, struct, sys, threading, time, traceback, zlib
from datetime import date
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

SEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
with open(SEED, encoding="utf-8") as f:
    DB = json.load(f)
CFG = DB["config"]
CODES = {}  # (purpose, phone) -> (code, expiry time)
LOCK = threading.Lock()
CATEGORY = {"1": "洗澡", "23": "美容", "22": "医疗"}


class Fail(Exception):
    pass


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def money(v):
    return "%.2f" % v


def short(v):
    return ("%d" % v) if float(v).is_integer() else money(v)


def num(s):
    try:
        v = float(s)
    except (TypeError, ValueError):
        return None
    return v if math.isfinite(v) else None


def next_id(rows, key):
    return str(max([int(r[key]) for r in rows if str(r[key]).isdigit()] + [0]) + 1)


def find(rows, **kw):
    return next((r for r in rows if all(r.get(k) == v for k, v in kw.items())), None)


def level(levels, value):
    """(name, next name, progress 0..1) for value against ascending thresholds."""
    i = max(j for j, l in enumerate(levels) if value >= l["min"])
    if i + 1 == len(levels):
        return levels[i]["name"], levels[i]["name"], 1.0
    lo, hi = levels[i]["min"], levels[i + 1]["min"]
    return levels[i]["name"], levels[i + 1]["name"], round((value - lo) / (hi - lo), 2)


def need(p, name, msg):
    if not p(name):
        raise Fail(msg)
    return p(name)


def user(p):
    uid = p("userid")
    if not uid:
        raise Fail("请先登录")
    u = find(DB["users"], id=uid)
    if not u:
        raise Fail("用户不存在")
    return u


def store_of(sid):
    return find(DB["stores"], storeid=sid)


def points_total(uid):
    return sum(r["score"] for r in DB["points"] if r["userid"] == uid)


def usable_coupons(uid):
    today = date.today().isoformat()
    return [c for c in DB["coupons"] if c["userid"] == uid and not c["used"] and c["starttime"] <= today <= c["endtime"]]


def card_json(c):
    s = store_of(c["storeid"]) or {}
    cls, up, pct = level(CFG["card_levels"], c["experience"])
    return {"userid": c["userid"], "storeid": c["storeid"], "storename": s.get("storename", ""),
            "balance": money(c["balance"]), "discount": c["discount"], "experience": str(c["experience"]),
            "vip_class": cls, "upClass": up, "percent": str(pct)}


def mark_paid(o, amount, channel):
    """Marks the order paid (awaiting review), awards its points and counts the package sale."""
    o.update(status="1", fact_price=amount, channel=channel, paytime=now(),
             points=int(amount * CFG["points_per_yuan"]))
    if o["points"]:
        name = (store_of(o["storeid"]) or {}).get("storename", "")
        DB["points"].append({"userid": o["userid"], "operateName": ("消费获得积分 " + name).strip(),
                             "operateDate": now(), "score": o["points"]})
    pk = find(DB["packages"], packageid=o["packageid"]) if o["packageid"] else None
    if pk:
        pk["salenum"] += 1


def new_number(p):
    """The sent ordernumber, used by no order or charge yet."""
    number = need(p, "ordernumber", "订单号不能为空")
    if find(DB["orders"], ordernumber=number) or find(DB["charges"], ordernumber=number):
        raise Fail("订单号重复")
    return number


def order_for(p):
    """The order named by orderid or ordernumber."""
    live = [o for o in DB["orders"] if not o["deleted"]]
    o = None
    if p("orderid"):
        o = find(live, orderid=p("orderid"))
    elif p("ordernumber"):
        o = find(live, ordernumber=p("ordernumber"))
    if not o or (p("userid") and o["userid"] != p("userid")):
        raise Fail("订单不存在")
    return o


# ---- account (E1-E5) ----
def applogin(p, base):
    u = find(DB["users"], username=need(p, "username", "请输入用户名"))
    if not u:
        raise Fail("用户不存在")
    if u["password"] != p("password"):
        raise Fail("密码错误")
    return {k: u[k] for k in ("id", "username", "nickname", "sex", "age", "datetime")}


def issue_code(purpose, phone):
    code = "%06d" % random.randint(0, 999999)
    CODES[(purpose, phone)] = (code, time.time() + 600)
    print("CODE %s %s" % (phone, code), flush=True)
    return {}


def check_code(purpose, phone, code):
    saved = CODES.get((purpose, phone))
    if not saved or saved[1] < time.time():
        raise Fail("请先获取验证码")
    if saved[0] != code:
        raise Fail("验证码错误")
    del CODES[(purpose, phone)]


def MSGSendAction(p, base):
    phone = need(p, "username", "手机号不能为空")
    if find(DB["users"], username=phone):
        raise Fail("该手机号已注册")
    return issue_code("register", phone)


def appregister(p, base):
    phone = need(p, "username", "手机号不能为空")
    password = need(p, "password", "密码不能为空")
    if find(DB["users"], username=phone):
        raise Fail("该手机号已注册")
    check_code("register", phone, p("code"))
    DB["users"].append({"id": next_id(DB["users"], "id"), "username": phone, "password": password, "paypassword": "",
                        "nickname": phone[:3] + "****" + phone[-4:], "sex": "", "age": "", "datetime": now(), "pet": None})
    return {}


def PetsUserResetPassRandomCodeAction(p, base):
    phone = need(p, "phonenum", "手机号不能为空")
    if not find(DB["users"], username=phone):
        raise Fail("该手机号未注册")
    return issue_code("reset", phone)


def PetsUserResetPassAction(p, base):
    u = find(DB["users"], username=need(p, "phonenum", "手机号不能为空"))
    if not u:
        raise Fail("该手机号未注册")
    password = need(p, "newpass", "新密码不能为空")
    check_code("reset", u["username"], p("msgcode"))
    u["password"] = password
    return {}


# ---- home, member centre, pets (E6-E8, E23, E24) ----
def AppHomeDataServlet(p, base):
    return {"homebanner": [{"imgUrl": base + b["imgUrl"], "imgClickUrl": base + b["imgClickUrl"]} for b in CFG["banners"]]}


def AppUpdateAction(p, base):
    up = CFG["app_update"]
    ver = lambda s: [int(x) if x.isdigit() else 0 for x in s.split(".")]
    if not p("appversion") or ver(p("appversion")) >= ver(up["appversion"]):
        raise Fail("已是最新版本")
    return {"app_update": {"appversion": up["appversion"], "platform": up["platform"],
                           "url": base + "/download/" + up["file"], "intro": up["intro"]}}


def MyInfoAction(p, base):
    u = user(p)
    jf = points_total(u["id"])
    name, _, pct = level(CFG["member_levels"], jf)
    liuka = sum(c["balance"] for c in DB["cards"] if c["userid"] == u["id"])
    return {"count": str(jf), "jf": str(jf), "liuka": money(liuka), "youhuiquan": str(len(usable_coupons(u["id"]))),
            "pets_class": name, "percent": str(pct)}


def QueryPetsInfoServlet(p, base):
    return user(p)["pet"] or {"pet_name": "", "pet_type": "", "pet_sex": "", "pet_age": ""}


def UpdatePetsInfoServlet(p, base):
    u = user(p)
    pet = {k: need(p, k, "请将宠物信息填写完整") for k in ("pet_name", "pet_type", "pet_sex", "pet_age")}
    if pet["pet_sex"] not in ("GG", "MM"):
        raise Fail("宠物性别有误")
    u["pet"] = pet
    return {}


# ---- stores (E11-E14) ----
def store_row(s, base, dist):
    comments = [c for c in DB["comments"] if c["storeid"] == s["storeid"]]
    prices = [num(k["packageprice"]) for k in DB["packages"] if k["storeid"] == s["storeid"] and k["isshow"] == "1"]
    stars = sum(num(c["stars"]) for c in comments) / len(comments) if comments else 0
    return {"storeId": s["storeid"], "storename": s["storename"], "pic": base + s["pic"],
            "price": ("¥%s起" % short(min(prices))) if prices else "", "commentcount": str(len(comments)),
            "servicetype": " ".join(CATEGORY.get(c, c) for c in s["categories"]), "stars": str(int(stars + 0.5)),
            "distance": "" if dist is None else str(round(dist, 2)),
            "address": s["province"] + s["city"] + s["district"] + s["address"], "tel": s["tel"],
            "introduction": s["introduction"], "longitude": s["longitude"], "latitude": s["latitude"]}


def km(lon1, lat1, lon2, lat2):
    f1, f2, dl = math.radians(lat1), math.radians(lat2), math.radians(lon2 - lon1)
    a = math.sin((f2 - f1) / 2) ** 2 + math.cos(f1) * math.cos(f2) * math.sin(dl / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))


def QueryPetsStoreAction(p, base):
    qtype, cond = p("query_type"), (p("keyCode") or p("city_area")).replace("-", "").replace(" ", "")
    stores = DB["stores"]
    if qtype == "2" and (p("sort_type") or p("shop_type")):
        stores = [s for s in stores if (p("sort_type") or p("shop_type")) in s["categories"]]
    elif qtype == "3" and cond:
        names = lambda s: " ".join(k["packagename"] for k in DB["packages"] if k["storeid"] == s["storeid"])
        stores = [s for s in stores if any(cond in t for t in (s["storename"], s["address"], s["introduction"], names(s),
                                                               " ".join(CATEGORY.get(c, "") for c in s["categories"])))]
    elif qtype == "4" and cond:
        stores = [s for s in stores if cond in s["province"] + s["city"] + s["district"] + s["address"]
                  or (s["city"] + s["district"]).replace("市", "") in cond.replace("市", "")]  # wheel: "上海" for 上海市
    lon, lat = num(p("longitude")), num(p("latitude"))
    if lon is None or lat is None or abs(lon) > 180 or abs(lat) > 90 or abs(lon) + abs(lat) < 1e-6:
        return {"shoplist": [store_row(s, base, None) for s in stores]}  # no usable location: no distance
    dist = lambda s: km(lon, lat, float(s["longitude"]), float(s["latitude"]))
    return {"shoplist": [store_row(s, base, dist(s)) for s in sorted(stores, key=dist)]}


def package_json(k, base):
    return dict({x: k[x] for x in ("packageid", "storeid", "packagename", "introduction", "isshow")},
                packageprice=short(num(k["packageprice"])), pic=base + k["pic"], salenum=str(k["salenum"]))


def store_param(p):
    s = store_of(p("storeid"))
    if not s:
        raise Fail("商家不存在")
    return s


def shown_packages(p):
    s = store_param(p)
    return s, [k for k in DB["packages"] if k["storeid"] == s["storeid"] and k["isshow"] == "1"]


def comments_json(sid):
    rows = sorted((c for c in DB["comments"] if c["storeid"] == sid), key=lambda c: c["commenttime"], reverse=True)
    return [{"commentId": c["commentId"], "commenttime": c["commenttime"], "contents": c["contents"],
             "stars": c["stars"], "userid": c["name"]} for c in rows]


def ShopDetialAction(p, base):
    s, packs = shown_packages(p)
    return {"imgUrl": [base + i for i in s["images"]], "mPetsShopPackage": [package_json(k, base) for k in packs],
            "mCustomerEva": comments_json(s["storeid"])}


def QueryShopPackageAction(p, base):
    s, packs = shown_packages(p)
    return {"shoppackagelist": [package_json(k, base) for k in packs],
            "totalsalenum": str(sum(k["salenum"] for k in packs)),
            "minprice": short(min(num(k["packageprice"]) for k in packs)) if packs else "0"}


def QueryPetsEvaAction(p, base):
    return {"customer_eva": comments_json(store_param(p)["storeid"])}


# ---- coupons, orders, payment, points, comments (E15-E22, E25, E26) ----
def CouponAction(p, base):
    today = date.today()
    return {"couponList": [{"couponsid": c["couponsid"], "couponsname": c["couponsname"], "money": short(c["money"]),
                            "starttime": c["starttime"], "endtime": c["endtime"],
                            "uselimit": ("满%s可用" % short(c["limit"])) if c["limit"] else "无门槛",
                            "overday": "%d天后过期" % (date.fromisoformat(c["endtime"]) - today).days}
                           for c in usable_coupons(user(p)["id"])]}


def user_card(u, sid):
    cards = [c for c in DB["cards"] if c["userid"] == u["id"] and (not sid or c["storeid"] == sid)]
    if not cards:
        raise Fail("您在该店还没有遛卡" if sid else "您还没有遛卡")
    return cards[0]


def QueryDiscountAction(p, base):
    return {"vipinfo": card_json(user_card(user(p), p("storeid")))}


def AppCreateOrderAction(p, base):
    u = user(p)
    number = new_number(p)
    pk = find(DB["packages"], packageid=p("packageid")) if p("packageid") else None
    price = num(p("price")) if p("price") or not pk else num(pk["packageprice"])
    if price is None or price < 0:
        raise Fail("支付金额有误")
    if p("couponsid"):
        coupon = next((c for c in usable_coupons(u["id"]) if c["couponsid"] == p("couponsid")), None)
        if not coupon:
            raise Fail("优惠券不可用")
        if (num(p("consumption_price")) or 0) + (num(p("not_discount_price")) or 0) < coupon["limit"]:
            raise Fail("未满%s元，不能使用该优惠券" % short(coupon["limit"]))
        coupon["used"] = number
    DB["orders"].append({"orderid": next_id(DB["orders"], "orderid"), "ordernumber": number, "userid": u["id"],
                         "storeid": p("storeid") or (pk["storeid"] if pk else ""), "packageid": p("packageid"),
                         "price": price, "fact_price": price, "consumption_price": p("consumption_price"),
                         "not_discount_price": p("not_discount_price"), "youhuiprice": p("youhuiprice") or "0",
                         "couponsid": p("couponsid"), "discount_after": p("discount_after"), "channel": p("channel"),
                         "status": "0", "ordertime": now(), "points": 0, "deleted": False})
    return {"ordernumber": number}


def VipPayByappAction(p, base):
    u = user(p)
    need(p, "ordernumber", "订单号不能为空")
    o = order_for(p)
    if o["status"] != "0":
        raise Fail("订单已支付")
    if not u["paypassword"]:
        raise Fail("请先设置支付密码")
    if u["paypassword"] != p("payPassword"):
        raise Fail("支付密码错误")
    card = user_card(u, o["storeid"])
    amount = num(p("fact_price"))
    amount = o["price"] if amount is None or amount < 0 else amount
    if card["balance"] + 1e-9 < amount:
        raise Fail("遛卡余额不足，当前余额%s元" % money(card["balance"]))
    card["balance"] = round(card["balance"] - amount, 2)
    card["experience"] += 1
    o["storeid"] = card["storeid"]
    mark_paid(o, amount, "1")
    return {"vipinfo": card_json(card)}


def GetPayOkJfAction(p, base):
    return {"jf": str(order_for(p)["points"])}


def CommentAction(p, base):
    o = order_for(p)
    stars = num(p("stars"))
    if stars is None or not 0 <= stars <= 5:
        raise Fail("请为本次服务评分")
    contents = need(p, "contents", "评论内容不能为空")
    if o["status"] == "0":
        raise Fail("订单未支付，不能评论")
    if o["status"] == "2":
        raise Fail("该订单已评论")
    u = find(DB["users"], id=o["userid"])
    DB["comments"].append({"commentId": next_id(DB["comments"], "commentId"), "storeid": o["storeid"], "userid": u["id"],
                           "name": u["nickname"] or u["username"], "ordernumber": o["ordernumber"],
                           "stars": str(stars), "contents": contents, "commenttime": now()})
    o["status"] = "2"
    return {}


def GetMyPointsAction(p, base):
    u = user(p)
    rows = [r for r in DB["points"] if r["userid"] == u["id"]][::-1]
    return {"totaljf": str(points_total(u["id"])), "pointslist": [
        {"operateName": r["operateName"], "operateDate": r["operateDate"], "score": "%+d" % r["score"]} for r in rows]}


def QueryPayStatusAction(p, base):
    u = user(p)
    rows = [o for o in DB["orders"] if o["userid"] == u["id"] and not o["deleted"] and (not p("status") or o["status"] == p("status"))]
    out = []
    for o in reversed(rows):
        pk = find(DB["packages"], packageid=o["packageid"]) if o["packageid"] else None
        out.append({"serviceNum": o["ordernumber"], "servicePrice": money(o["fact_price"]),
                    "serviceType": pk["packagename"] if pk else "", "storeid": o["storeid"], "packageid": o["packageid"],
                    "orderid": o["orderid"], "ordertime": o["ordertime"],
                    "storename": (store_of(o["storeid"]) or {}).get("storename", "")})
    return {"paystatus": out}


def DeleteOrderAction(p, base):
    need(p, "orderid", "订单不存在")
    o = order_for(p)
    if o["status"] == "1":  # paid, not yet used/reviewed: refund
        if o["channel"] == "1":
            card = find(DB["cards"], userid=o["userid"], storeid=o["storeid"])
            if card:
                card["balance"] = round(card["balance"] + o["fact_price"], 2)
        if o["points"]:
            DB["points"].append({"userid": o["userid"], "operateName": "退款扣回积分", "operateDate": now(), "score": -o["points"]})
    if o["status"] in ("0", "1") and o["couponsid"]:
        c = find(DB["coupons"], couponsid=o["couponsid"])
        if c and c["used"] == o["ordernumber"]:
            c["used"] = ""
    o["deleted"] = True
    return {}


# ---- VIP card (E9, E10, store list, top-up, pay password) ----
def QueryVipInfo(p, base):
    user_card(user(p), "")  # fails when the user holds no card: the screen shows the first one
    return {"vipinfo": [card_json(c) for c in DB["cards"] if c["userid"] == p("userid")]}


def VipChargeRecordAction(p, base):
    u = user(p)
    rows = [c for c in DB["charges"] if c["userid"] == u["id"] and c["paid"]][::-1]
    return {"vipchargerecord": [{"chargemoney": money(c["chargemoney"]), "chargetime": c["chargetime"],
                                 "ordernumber": c["ordernumber"],
                                 "storename": (store_of(c["storeid"]) or {}).get("storename", "")} for c in rows]}


def QueryVipStoreAction(p, base):
    u = user(p)
    return {"liuka_vip": [{"storeid": c["storeid"], "storename": store_of(c["storeid"])["storename"]}
                          for c in DB["cards"] if c["userid"] == u["id"]]}


def VipChargeAction(p, base):
    u = user(p)
    store_param(p)
    amount = num(p("chargemoney"))
    if amount is None or amount <= 0:
        raise Fail("充值金额有误")
    if p("channel") not in ("0", "1"):
        raise Fail("请选择支付方式")
    number = new_number(p)
    DB["charges"].append({"ordernumber": number, "userid": u["id"], "storeid": p("storeid"), "chargemoney": round(amount, 2),
                          "chargetime": now(), "channel": p("channel"), "paid": False})
    return {}


def UpdatePayPassAction(p, base):
    user(p)["paypassword"] = need(p, "paypassword", "支付密码不能为空")
    return "支付密码设置成功"


API = {f.__name__: f for f in (
    applogin, MSGSendAction, appregister, PetsUserResetPassRandomCodeAction, PetsUserResetPassAction,
    AppHomeDataServlet, AppUpdateAction, MyInfoAction, QueryPetsInfoServlet, UpdatePetsInfoServlet,
    QueryPetsStoreAction, ShopDetialAction, QueryShopPackageAction, QueryPetsEvaAction, CouponAction,
    QueryDiscountAction, AppCreateOrderAction, VipPayByappAction, GetPayOkJfAction, CommentAction, GetMyPointsAction,
    QueryPayStatusAction, DeleteOrderAction, QueryVipInfo, VipChargeRecordAction, QueryVipStoreAction,
    VipChargeAction, UpdatePayPassAction)}


# ---- pages, images, download ----
def png(name, w=240, h=160):
    """A solid placeholder PNG whose colour follows the name."""
    c = zlib.crc32(name.encode())
    rgb = bytes((64 + (c & 127), 64 + (c >> 8 & 127), 64 + (c >> 16 & 127)))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    raw = (b"\0" + rgb * w) * h
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def page(kind):
    if kind == "choujiang":
        prizes = json.dumps(CFG["prizes"], ensure_ascii=False)
        title, body = "幸运抽奖", ('<p id="r">点击按钮抽奖</p><button onclick="var p=%s;document.getElementById(\'r\')'
                                   '.textContent=\'结果：\'+p[Math.floor(Math.random()*p.length)]">抽奖</button>' % prizes)
    else:
        title = "积分商城"
        body = "<ul>%s</ul>" % "".join("<li>%s — %d积分</li>" % (m["name"], m["points"]) for m in CFG["mall"])
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
            "<title>%s</title></head><body><h1>%s</h1>%s</body></html>" % (title, title, body))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def reply(self, status, body, ctype):
        data = body if isinstance(body, bytes) else body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if not size:
                    self.rfile.readline()
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def handle_any(self):
        url = urlsplit(self.path)
        pairs = parse_qsl(url.query, keep_blank_values=True)
        if self.command == "POST":
            pairs += parse_qsl(self.body().decode("utf-8", "replace"), keep_blank_values=True)
        values = {}
        for k, v in pairs:
            values.setdefault(k, []).append(v.strip())
        p = lambda k: next((v for v in values.get(k, []) if v), "")
        parts = [x for x in url.path.split("/") if x]
        last = parts[-1] if parts else ""
        base = "http://" + (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)
        if last in API:
            with LOCK:
                try:
                    res = {"resultCode": "0", "errorMessage": "", "resultObj": API[last](p, base)}
                except Fail as e:
                    res = {"resultCode": "1", "errorMessage": str(e), "resultObj": {}}
            return self.reply(200, json.dumps(res, ensure_ascii=False), "application/json; charset=utf-8")
        if last == "index.jsp" and len(parts) >= 2 and parts[-2] in ("jifen", "choujiang"):
            return self.reply(200, page(parts[-2]), "text/html; charset=utf-8")
        if last.endswith(".png"):
            return self.reply(200, png(last), "image/png")
        if parts[:1] == ["download"] and last == CFG["app_update"]["file"]:
            return self.reply(200, b"PK\x03\x04 placeholder update package\n", "application/vnd.android.package-archive")
        self.reply(404, json.dumps({"resultCode": "1", "errorMessage": "接口不存在", "resultObj": {}}, ensure_ascii=False),
                   "application/json; charset=utf-8")

    def run(self):
        try:
            self.handle_any()
        except Exception:
            traceback.print_exc()
            self.reply(500, json.dumps({"resultCode": "1", "errorMessage": "服务器错误", "resultObj": {}},
                                       ensure_ascii=False), "application/json; charset=utf-8")

    do_GET = do_POST = do_HEAD = run


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    server.daemon_threads = True
    print("READY %d" % server.server_port, flush=True)
    server.serve_forever()
