"""Local stand-in for the app's backends: the mobile API (/api/mobile/*, /api/public/candles),
the waitlist API (/api/waitlist) and a Supabase-like auth server with magic-link sign-in
(/auth/v1/*, /rest/v1/users). For local runs and tests only; state lives in memory, seeded from
stubs/seed.json, and test hooks live under /__stub/. "Mailed" magic links are printed to stdout.

    python3 stubs/server.py [--port 8787] [--seed stubs/seed.json]
"""
import argparse, base64, hashlib, hmac, json, re, secrets, sys, threading, time, uuid
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

TTL = 3600
EMAIL = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")
INTERVALS = {"1m": 1, "3m": 3, "5m": 5, "15m": 15, "30m": 30, "1h": 60, "2h": 120, "4h": 240,
             "6h": 360, "12h": 720, "1d": 1440}
USER_COLS = ("id", "email", "bybit_uid", "affiliate_status", "subscription_tier", "created_at")
SIGNAL_KEYS = ("id", "symbol", "decision", "status", "outcome", "pnl", "score", "confluence", "time", "headline")
TRADE_KEYS = ("id", "instrument", "direction", "entryDate", "durationSeconds", "pnlPercent")
AFFILIATE_LABEL = {"VERIFIED": "verified", "PENDING": "pending", "REJECTED": "declined", "EXPIRED": "unverified"}
LOCK = threading.RLock()
SIGNING_KEY = secrets.token_bytes(32)


class HttpError(Exception):
    def __init__(self, status, body):
        super().__init__(status)
        self.status, self.body = status, body


def iso(t):
    return datetime.fromtimestamp(t, timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


def resolve(obj, now):
    """Turns seed keys 'x@ago' / 'x@in' (seconds) into ISO times, 'x@inMs' into epoch millis and
    'x@clock' into HH:MM, all relative to now."""
    if isinstance(obj, list):
        return [resolve(v, now) for v in obj]
    if not isinstance(obj, dict):
        return obj
    out = {}
    for k, v in obj.items():
        name, _, suffix = k.partition("@")
        if suffix == "ago":
            v = iso(now - v)
        elif suffix == "in":
            v = iso(now + v)
        elif suffix == "inMs":
            v = int((now + v) * 1000)
        elif suffix == "clock":
            v = datetime.fromtimestamp(now - v, timezone.utc).strftime("%H:%M")
        else:
            v = resolve(v, now)
        out[name] = v
    return out


def parse(text):
    return datetime.strptime(text, "%Y-%m-%dT%H:%M:%SZ").replace(tzinfo=timezone.utc).timestamp()


def fmt_age(sec):
    return f"{int(sec)}s ago" if sec < 60 else f"{int(sec // 60)}m ago" if sec < 3600 else f"{int(sec // 3600)}h ago"


def fmt_dur(sec):
    sec = int(sec)
    return f"{sec // 3600}h {sec % 3600 // 60}m" if sec >= 3600 else f"{max(sec // 60, 1)}m"


def err(status, code, message, **extra):
    return HttpError(status, {"error": code, "message": message, **extra})


class State:
    def __init__(self, seed_path):
        self.seed_path = seed_path
        self.reset()

    def reset(self):
        with open(self.seed_path, encoding="utf-8") as f:
            self.seed = json.load(f)
        now = time.time()
        s = resolve(self.seed, now)
        self.users, self.sessions = {}, {}
        self.access, self.refresh = {}, {}   # token -> {"sid", "exp"}, token -> sid
        self.mail, self.push, self.waitlist_entries = {}, {}, []
        for u in s["users"]:
            for sess in u.pop("sessions", []):
                self.sessions[sess["id"]] = dict(sess, userId=u["id"])
            self.users[u["id"]] = u
        self.signals, self.trades = s["signals"], s["trades"]
        self.waitlist = s["waitlist"]
        rows = self.seed["candles"]["rows"]
        self.base = rows
        self.price = rows[-1][3]
        self.fail = {"market-os": 0, "waitlist": 0}   # reads still to answer 503 (test hook)

    def failing(self, service, message):
        """Answers 503 while the test hook's count for [service] lasts."""
        if self.fail[service] > 0:
            self.fail[service] -= 1
            raise err(503, "unavailable", message)

    # ---- users, sessions, tokens
    def user_by_email(self, email):
        return next((u for u in self.users.values() if u["email"].lower() == email.lower()), None)

    def create_user(self, email):
        now = time.time()
        uid = str(uuid.uuid4())
        u = {"id": uid, "email": email.lower(), "fullName": None, "tier": "free", "bybitUid": None,
             "affiliateStatus": None, "affiliateVerifiedAt": None, "createdAt": iso(now), "lastSignInAt": None,
             "referralCode": "GL-" + uid[:6].upper(), "activeReferralCount": 0, "locked": False, "lockReason": None,
             "notificationPreferences": dict(self.seed["defaultNotificationPreferences"]),
             "notificationPreferencesUpdatedAt": iso(now),
             "tradeMatePreferences": dict(self.seed["defaultTradeMatePreferences"], updatedAt=iso(now)),
             "account": None,
             "notifications": [{"id": "ntf-" + uid[:8], "kind": "account_alerts", "title": "Welcome to the desk",
                                "body": "Your account is ready. Link an exchange to unlock the desk.",
                                "readAt": None, "createdAt": iso(now)}]}
        self.users[uid] = u
        return u

    def issue(self, sid):
        u = self.users[self.sessions[sid]["userId"]]
        now = int(time.time())
        claims = {"sub": u["id"], "email": u["email"], "session_id": sid, "role": "authenticated",
                  "iat": now, "exp": now + TTL, "jti": secrets.token_hex(8)}
        b64 = lambda d: base64.urlsafe_b64encode(json.dumps(d, separators=(",", ":")).encode()).rstrip(b"=").decode()
        head = b64({"alg": "HS256", "typ": "JWT"}) + "." + b64(claims)
        sig = base64.urlsafe_b64encode(hmac.new(SIGNING_KEY, head.encode(), hashlib.sha256).digest()).rstrip(b"=").decode()
        at, rt = head + "." + sig, secrets.token_urlsafe(18)
        self.access[at] = {"sid": sid, "exp": now + TTL}
        self.refresh[rt] = sid
        return at, rt

    def drop_tokens(self, sid, refresh_too=True):
        for t in [t for t, a in self.access.items() if a["sid"] == sid]:
            del self.access[t]
        if refresh_too:
            for t in [t for t, s in self.refresh.items() if s == sid]:
                del self.refresh[t]

    def end_session(self, sid):
        self.drop_tokens(sid)
        self.sessions.pop(sid, None)

    def authed(self, headers, ip):
        """Returns (user, session) for a valid bearer token, else raises 401."""
        auth = headers.get("Authorization") or ""
        token = auth[7:].strip() if auth.lower().startswith("bearer ") else ""
        a = self.access.get(token)
        if not a or a["exp"] < time.time() or a["sid"] not in self.sessions:
            raise err(401, "unauthorized", "Missing, invalid or expired access token")
        sess = self.sessions[a["sid"]]
        sess.pop("pending", None)
        sess["lastSeenAt"], sess["ip"] = iso(time.time()), ip
        return self.users[sess["userId"]], sess

    # ---- market
    def candles(self, minutes, limit):
        """Aggregates the 1m base series (its last row is the current minute) into buckets."""
        end = int(time.time() // 60 * 60)
        n = len(self.base)
        out, size = [], minutes * 60
        for i, (o, h, l, c, v) in enumerate(self.base):
            t = end - (n - 1 - i) * 60
            b = t - t % size
            if out and out[-1][0] == b * 1000:
                r = out[-1]
                r[2], r[3], r[4], r[5] = max(r[2], h), min(r[3], l), c, round(r[5] + v, 3)
            else:
                out.append([b * 1000, o, h, l, c, v])
        return out[-limit:]

    def market_os(self):
        now = time.time()
        os_ = resolve(self.seed["marketOs"], now)
        rows24 = self.base[-1440:]
        open24 = rows24[0][0]
        price = self.price
        # price structure: last 12h in 15m candles plus a volume profile of the same window
        win = self.base[-720:]
        lo, hi = min(r[2] for r in win), max(r[1] for r in win)
        nb, step = 24, (hi - lo) / 24 or 1
        bins = [0.0] * nb
        for r in win:
            bins[min(int(((r[1] + r[2] + r[3]) / 3 - lo) / step), nb - 1)] += r[4]
        pi = max(range(nb), key=bins.__getitem__)
        a, b, acc = pi, pi, bins[pi]   # value area: grow around the POC until 70 % of volume
        while acc < 0.7 * sum(bins):
            if b + 1 < nb and (a == 0 or bins[b + 1] >= bins[a - 1]):
                b += 1; acc += bins[b]
            else:
                a -= 1; acc += bins[a]
        mid = lambda i: round(lo + (i + 0.5) * step, 1)
        vol = sum(r[4] for r in win)
        os_["price_"] = {
            "last": price, "changeWin": round((price - win[0][0]) / win[0][0] * 100, 2), "range": [lo, hi],
            "window": "12h", "volume": f"{vol / 1000:.1f}k BTC" if vol >= 1000 else f"{vol:.0f} BTC",
            "poc": mid(pi), "vah": mid(b), "val": mid(a),
            "candles": [{"open": r[1], "high": r[2], "low": r[3], "close": r[4]} for r in self.candles(15, 48)],
            "levels": os_.pop("priceLevels"),
            "profile": [{"p": mid(i), "w": round(w / bins[pi], 3), "poc": i == pi} for i, w in enumerate(bins)]}
        os_["levels"]["poc"] = mid(pi)
        os_.update(asOf=iso(now), price=price, change24h=round((price - open24) / open24 * 100, 2))
        os_["liq"]["spot"] = price
        book = os_["book"]
        book["mid"] = round((book["bids"][0]["price"] + book["asks"][0]["price"]) / 2, 2)
        f = os_["funding"]
        nxt = fmt_dur(8 * 3600 - now % (8 * 3600))
        for r in f["rows"]:
            r.update(annual=round(r["rate"] * 3 * 365, 2), next=nxt)
        f["avg"] = round(sum(r["rate"] for r in f["rows"]) / len(f["rows"]), 5)
        f["avgAnnual"] = round(f["avg"] * 3 * 365, 2)
        closes = [self.trade_close(t) for t in self.trades[:8]]
        os_["ledger"] = {"total": len(self.trades), "source": "Desk ledger", "lastSync": iso(now - 45),
                         "closes": [{"t": c["clock"], "kind": "win" if c["win"] else "loss", "side": c["side"],
                                     "dur": c["dur"], "tone": "pos" if c["win"] else "neg"} for c in closes]}
        return os_

    def trade_close(self, t):
        end = parse(t["entryDate"]) + t["durationSeconds"]
        return {"clock": datetime.fromtimestamp(end, timezone.utc).strftime("%H:%M"), "at": iso(end),
                "win": t["pnlPercent"] >= 0, "side": t["direction"], "dur": fmt_dur(t["durationSeconds"])}

    def market_snapshot(self):
        os_ = self.market_os()
        now = time.time()
        day24 = self.base[-1440:]
        lo, hi = min(r[2] for r in day24), max(r[1] for r in day24)
        f, oi, cvd, liq, book = os_["funding"], os_["oi"], os_["cvd"], os_["liq"], os_["book"]
        bid = sum(x["size"] for x in book["bids"]); ask = sum(x["size"] for x in book["asks"])
        m = resolve(self.seed["market"], now)
        ledger = []
        for t in self.trades[:5]:
            c = self.trade_close(t)
            ledger.append({"id": "led-" + t["id"], "status": "closed", "tone": "positive" if c["win"] else "negative",
                           "headline": f"{t['instrument']} {t['direction']} closed {t['pnlPercent']:+.2f}%",
                           "detail": "Public desk decision; entries and sizing stay private.",
                           "hold": c["dur"], "observedAt": c["at"]})
        return {
            "generatedAt": iso(now), "price": self.price, "priceSource": os_["freshness"]["price"]["src"],
            "changePct24h": os_["change24h"], "rangeLabel": f"24h range {lo:,.0f} – {hi:,.0f}",
            "fundingLabel": f"{f['avg']:+.4f}% / 8h · " + ("longs pay" if f["avg"] > 0 else "shorts pay"),
            "openInterestLabel": f"{oi['value']} ({oi['delta']} {oi['window']})",
            "cvdLabel": f"{cvd['state']} · {cvd['signed']}",
            "orderBookLabel": f"Bids {bid / (bid + ask) * 100:.0f}% of top-5 depth",
            "liquidationLabel": f"Magnets {liq['magnetAbove']:,.0f} above · {liq['magnetBelow']:,.0f} below",
            "supportLevels": [{"price": l["price"], "strength": round(min(l["touches"] / 5, 1), 2)} for l in os_["levels"]["support"]],
            "resistanceLevels": [{"price": l["price"], "strength": round(min(l["touches"] / 5, 1), 2)} for l in os_["levels"]["resistance"]],
            "news": [{"text": n["head"], "source": n["src"], "kind": "headline"} for n in os_["news"]],
            "observations": m["observations"], "ledger": ledger,
            "sourceFreshness": {k: f"{v['src']} · {fmt_age(now - parse(v['asOf']))}" for k, v in os_["freshness"].items()},
            "tradeMate": m["tradeMate"]}

    # ---- member data
    def signal_list(self, limit):
        out = []
        for s in self.signals[:limit]:
            d = {k: s.get(k) for k in SIGNAL_KEYS}
            if s.get("entry") and s.get("symbol") == self.seed["symbol"] and d["pnl"] is None:
                sign = 1 if s["decision"] == "LONG" else -1
                d["pnl"] = round((self.price - s["entry"]) / s["entry"] * sign, 5)
            out.append(d)
        return out

    def trade_stats(self):
        t = self.trades
        wins = sum(1 for x in t if x["pnlPercent"] > 0)
        tot = sum(x["pnlPercent"] for x in t)
        return {"total_trades": len(t), "wins": wins, "losses": len(t) - wins,
                "win_rate": round(wins / len(t), 4) if t else 0.0, "total_pnl_pct": round(tot, 2),
                "total_pnl_usd": round(sum(x["pnlPercent"] / 100 * x.get("notionalUsd", 0) for x in t), 2),
                "avg_pnl_pct": round(tot / len(t), 4) if t else 0.0}

    def notifications(self, u):
        if u["locked"]:
            return {"items": [], "unreadCount": 0, "insightsLocked": True, "lockReason": u["lockReason"]}
        items = u["notifications"]
        return {"items": items, "unreadCount": sum(1 for n in items if not n.get("readAt")),
                "insightsLocked": False, "lockReason": None}

    def snapshot(self, u):
        now = time.time()
        acc = u.get("account") or {}
        snap = {"timestamp": int(now * 1000), "connection": "LOCKED" if u["locked"] else "CONNECTED",
                "lockReason": u["lockReason"] if u["locked"] else None}
        for k in ("confluence", "regime", "thinkingLine", "streakDays"):
            snap[k] = acc.get(k)
        if acc:
            upnl = 0.0
            p = acc.get("position")
            if p:
                sign = 1 if p["side"] == "LONG" else -1
                upnl = round((self.price - p["entry"]) * p["qty"] * sign, 2)
                opened = parse(p["openedAt"])
                snap["openPosition"] = {
                    "symbol": p["symbol"], "side": p["side"], "entry": p["entry"], "mark": self.price,
                    "leverage": p["leverage"], "pnlUSD": upnl,
                    "pnlPct": round((self.price - p["entry"]) / p["entry"] * 100 * sign * p["leverage"], 2),
                    "ageSeconds": int(now - opened), "stopLoss": p["stopLoss"], "takeProfit1": p["takeProfit1"],
                    "takeProfit2": p["takeProfit2"], "armedTriggers": p["armedTriggers"]}
            daily = round(acc["realizedTodayUSD"] + upnl, 2)
            equity = round(acc["balanceUSD"] + upnl, 2)
            snap.update(equityUSD=equity, dailyPnLUSD=daily, dailyPnLPct=round(daily / (equity - daily) * 100, 2) if equity != daily else None)
        locked = u["locked"]
        return {"snapshot": snap, "latestSignals": [] if locked else self.signal_list(5),
                "journal": [] if locked else [{k: t.get(k) for k in TRADE_KEYS} for t in self.trades[:5]],
                "notifications": self.notifications(u), "insightsLocked": locked,
                "lockReason": u["lockReason"] if locked else None}

    def profile(self, u):
        return {"id": u["id"], "email": u["email"], "fullName": u.get("fullName"), "tier": u["tier"],
                "subscription": {"summary": self.seed["tiers"].get(u["tier"])}, "bybitUid": u.get("bybitUid"),
                "affiliateStatus": AFFILIATE_LABEL.get(u.get("affiliateStatus"), "unverified"),
                "affiliateVerifiedAt": u.get("affiliateVerifiedAt"), "createdAt": u["createdAt"],
                "lastSignInAt": u.get("lastSignInAt"), "referralCode": u.get("referralCode"),
                "activeReferralCount": u.get("activeReferralCount", 0)}

    def waitlist_view(self):
        w = self.waitlist
        return {"cap": w["cap"], "used": w["used"], "remaining": max(w["cap"] - w["used"], 0), "opensAt": w.get("opensAt")}

    def submit_waitlist(self, b):
        email = str(b.get("email") or "").strip().lower()
        if self.waitlist.get("captchaRequired") and not b.get("captcha_token"):
            raise err(400, "captcha_required", "Please complete the security check to continue.")
        bad = [k for k, ok in (("email", EMAIL.match(email)), ("name", str(b.get("name") or "").strip()),
                               ("country", b.get("country") or b.get("region")),
                               ("terms_accepted", b.get("terms_accepted", True) is True)) if not ok]
        if bad:
            raise err(400, "invalid_fields", "Some fields need attention.", fields=bad)
        if any(e["email"] == email for e in self.waitlist_entries):
            raise err(409, "duplicate", "This e-mail is already on the waitlist.")
        if self.waitlist["used"] >= self.waitlist["cap"]:
            raise err(403, "waitlist_full", "No places left on the waitlist right now.")
        self.waitlist["used"] += 1
        entry = dict(b, email=email, createdAt=iso(time.time()), position=self.waitlist["used"])
        self.waitlist_entries.append(entry)
        return {"ok": True, "position": entry["position"], **self.waitlist_view()}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    state = None

    def log_message(self, *args):
        pass

    def send_json(self, status, body=None):
        data = b"" if status == 204 else json.dumps(body if body is not None else {}).encode()
        self.send_response(status)
        if status != 204:
            self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)
        print(f"{self.command} {self.path} {status}", flush=True)

    def body(self):
        raw = self.raw
        if not raw:
            return {}
        try:
            b = json.loads(raw)
        except ValueError:
            raise err(400, "bad_json", "Body is not valid JSON")
        if not isinstance(b, dict):
            raise err(400, "bad_json", "Body must be a JSON object")
        return b

    def handle_any(self):
        url = urlsplit(self.path)
        q = {k: v[-1] for k, v in parse_qs(url.query).items()}
        n = int(self.headers.get("Content-Length") or 0)
        self.raw = self.rfile.read(n) if n else b""  # always drained, so keep-alive stays in sync
        try:
            with LOCK:
                status, out = self.route(url.path.rstrip("/") or "/", q)
        except HttpError as e:
            status, out = e.status, e.body
        except Exception as e:  # keep serving; report the failure to the caller
            status, out = 500, {"error": "internal", "message": repr(e)}
        self.send_json(status, out)

    do_GET = do_POST = do_PATCH = do_DELETE = do_PUT = handle_any

    def route(self, path, q):
        st, m, h, ip = self.state, self.command, self.headers, self.client_address[0]
        member = lambda: st.authed(h, ip)[0]

        def limit(lo, hi, default):
            try:
                return min(max(int(q.get("limit", default)), lo), hi)
            except ValueError:
                raise err(400, "bad_limit", "limit must be an integer")

        def not_locked(u):
            if u["locked"]:
                raise HttpError(403, {"error": "insights_locked", "insightsLocked": True, "lockReason": u["lockReason"]})
            return u

        # ---- auth server
        if path.startswith(("/auth/v1/", "/rest/v1/")) and not h.get("apikey"):
            raise HttpError(401, {"message": "No API key found in request"})
        if (m, path) == ("POST", "/auth/v1/otp"):
            b = self.body()
            email = str(b.get("email") or "").strip().lower()
            if not EMAIL.match(email):
                raise HttpError(400, {"error": "validation_failed", "msg": "Unable to validate email address: invalid format"})
            u = st.user_by_email(email)
            if not u:
                if b.get("create_user") is False:
                    raise HttpError(422, {"error": "otp_disabled", "msg": "Signups not allowed for otp"})
                u = st.create_user(email)
            for old in [s["id"] for s in st.sessions.values() if s["userId"] == u["id"] and s.get("pending")]:
                st.end_session(old)  # a new link supersedes an unused older one
            sid = "sess-" + secrets.token_hex(4)
            ua = h.get("User-Agent") or "unknown client"
            label = "Android app" if re.search("android|ktor|okhttp", ua + h.get("X-Glimpse-Platform", ""), re.I) else ua.split("/")[0]
            st.sessions[sid] = {"id": sid, "userId": u["id"], "deviceLabel": label,
                                "ip": ip, "userAgent": ua, "createdAt": iso(time.time()), "lastSeenAt": iso(time.time()), "pending": True}
            at, rt = st.issue(sid)
            u["lastSignInAt"] = iso(time.time())
            link = f"{q.get('redirect_to') or 'glimpse://auth/callback'}#access_token={at}&refresh_token={rt}&token_type=bearer&expires_in={TTL}"
            st.mail[email] = link
            print(f"MAIL to {email}: {link}", flush=True)
            return 200, {}
        if (m, path) == ("GET", "/auth/v1/user"):
            u = member()
            return 200, {"id": u["id"], "email": u["email"]}
        if (m, path) == ("POST", "/auth/v1/token"):
            if q.get("grant_type") != "refresh_token":
                raise HttpError(400, {"error": "unsupported_grant_type", "error_description": "Only refresh_token is supported"})
            sid = st.refresh.get(str(self.body().get("refresh_token") or ""))
            if not sid or sid not in st.sessions:
                raise HttpError(400, {"error": "invalid_grant", "error_description": "Invalid Refresh Token: Refresh Token Not Found"})
            # The refresh token rotates; access tokens already out stay valid until they expire.
            for t in [t for t, s in st.refresh.items() if s == sid]:
                del st.refresh[t]
            st.sessions[sid].pop("pending", None)
            at, rt = st.issue(sid)
            u = st.users[st.sessions[sid]["userId"]]
            return 200, {"access_token": at, "refresh_token": rt, "token_type": "bearer", "expires_in": TTL,
                         "user": {"id": u["id"], "email": u["email"]}}
        if (m, path) == ("POST", "/auth/v1/logout"):
            st.end_session(st.authed(h, ip)[1]["id"])
            return 204, None
        if (m, path) == ("GET", "/rest/v1/users"):
            u = member()
            want = q.get("id", "")
            if not want.startswith("eq."):
                raise HttpError(400, {"code": "PGRST100", "message": "id filter must be id=eq.<uid>"})
            cols = [c.strip() for c in q.get("select", ",".join(USER_COLS)).split(",") if c.strip()]
            if cols == ["*"]:
                cols = list(USER_COLS)
            unknown = [c for c in cols if c not in USER_COLS]
            if unknown:
                raise HttpError(400, {"code": "42703", "message": f"column users.{unknown[0]} does not exist"})
            row = {"id": u["id"], "email": u["email"], "bybit_uid": u.get("bybitUid"),
                   "affiliate_status": u.get("affiliateStatus"), "subscription_tier": u["tier"], "created_at": u["createdAt"]}
            return 200, [{c: row[c] for c in cols}] if want[3:] == u["id"] else []  # row-level security

        # ---- public mobile API
        if (m, path) == ("GET", "/api/mobile/market"):
            return 200, st.market_snapshot()
        if (m, path) == ("GET", "/api/mobile/market-os"):
            st.failing("market-os", "Market read unavailable")
            return 200, st.market_os()
        if (m, path) == ("GET", "/api/mobile/public-pulse"):
            return 200, {"items": resolve(st.seed["publicPulse"], time.time()), "updatedAt": iso(time.time())}
        if (m, path) == ("GET", "/api/public/candles"):
            iv = q.get("interval", "")
            if iv not in INTERVALS:
                raise err(400, "bad_interval", f"interval must be one of {', '.join(INTERVALS)}")
            return 200, {"src": st.seed["candles"]["src"], "candles": st.candles(INTERVALS[iv], limit(1, 1000, 200))}
        if (m, path) == ("POST", "/api/mobile/push/register"):
            b = self.body()
            if not b.get("token") or not b.get("device_id"):
                raise err(400, "invalid_fields", "token and device_id are required")
            try:
                uid = st.authed(h, ip)[0]["id"] if h.get("Authorization") else None
            except HttpError:
                uid = None
            st.push[b["device_id"]] = {"token": b["token"], "device_id": b["device_id"], "app_version": b.get("app_version"),
                                       "platform": b.get("platform"), "userId": uid, "registeredAt": iso(time.time())}
            return 200, {"ok": True, "registered": True, "reason": None if uid else "anonymous"}

        # ---- member mobile API
        if (m, path) == ("GET", "/api/mobile/snapshot"):
            if not h.get("Authorization"):  # an install without a session sees the guest lock
                return 200, {"snapshot": {"timestamp": int(time.time() * 1000), "connection": "LOCKED",
                                          "lockReason": "guest"}, "insightsLocked": True, "lockReason": "guest"}
            return 200, st.snapshot(member())
        if (m, path) == ("GET", "/api/mobile/notifications"):
            return 200, st.notifications(member())
        if path == "/api/mobile/notifications/preferences" and m in ("GET", "PATCH"):
            u = member()
            if m == "PATCH":
                b = self.body()
                if b.get("kind") not in st.seed["notificationKinds"] or not isinstance(b.get("enabled"), bool):
                    raise err(400, "invalid_fields", "kind must be a known kind and enabled a boolean",
                              kinds=st.seed["notificationKinds"])
                u["notificationPreferences"][b["kind"]] = b["enabled"]
                u["notificationPreferencesUpdatedAt"] = iso(time.time())
            return 200, {"preferences": u["notificationPreferences"], "updatedAt": u["notificationPreferencesUpdatedAt"]}
        if (m, path) == ("GET", "/api/mobile/account/profile"):
            return 200, st.profile(member())
        if (m, path) == ("GET", "/api/mobile/trademate/preferences"):
            return 200, member()["tradeMatePreferences"]
        if (m, path) == ("GET", "/api/mobile/risk-policy"):
            u = member()
            return 200, dict(resolve(st.seed["riskPolicies"][u["tier"]], time.time()), tier=u["tier"])
        if (m, path) == ("GET", "/api/mobile/security/sessions"):
            u, cur = st.authed(h, ip)
            mine = sorted((s for s in st.sessions.values() if s["userId"] == u["id"] and not s.get("pending")), key=lambda s: s["lastSeenAt"], reverse=True)
            return 200, {"sessions": [dict({k: v for k, v in s.items() if k != "userId"}, isCurrent=s["id"] == cur["id"]) for s in mine]}
        if m == "DELETE" and path.startswith("/api/mobile/security/sessions/"):
            u = member()
            sid = path.rsplit("/", 1)[1]
            s = st.sessions.get(sid)
            if not s or s["userId"] != u["id"]:
                raise err(404, "not_found", "No such session")
            st.end_session(sid)
            return 200, {"ok": True, "revoked": True}
        if (m, path) == ("GET", "/api/mobile/signals"):
            not_locked(member())
            return 200, st.signal_list(limit(1, 100, 50))
        if (m, path) == ("GET", "/api/mobile/trades"):
            not_locked(member())
            return 200, {"trades": [{k: t.get(k) for k in TRADE_KEYS} for t in st.trades[:limit(1, 500, 100)]],
                         "stats": st.trade_stats()}

        # ---- waitlist
        if (m, path) == ("GET", "/api/waitlist"):
            st.failing("waitlist", "Waitlist unavailable")
            return 200, st.waitlist_view()
        if (m, path) == ("POST", "/api/waitlist"):
            return 201, st.submit_waitlist(self.body())

        # ---- test hooks
        if (m, path) == ("GET", "/__stub/mail"):
            link = st.mail.get(q.get("email", "").lower())
            if not link:
                raise err(404, "not_found", "No mail for that address")
            return 200, {"link": link}
        if (m, path) == ("POST", "/__stub/users"):
            b = self.body()
            email = str(b.get("email") or "").strip().lower()
            if not EMAIL.match(email):
                raise err(400, "invalid_fields", "email required")
            if "tier" in b and b["tier"] not in st.seed["tiers"]:
                raise err(400, "invalid_fields", "tier must be one of " + ", ".join(st.seed["tiers"]))
            u = st.user_by_email(email) or st.create_user(email)
            for k in ("tier", "locked", "lockReason", "fullName", "bybitUid", "affiliateStatus"):
                if k in b:
                    u[k] = b[k]
            u["lockReason"] = (u["lockReason"] or "paused") if u["locked"] else None
            return 200, {k: u[k] for k in ("id", "email", "tier", "locked", "lockReason", "affiliateStatus")}
        if (m, path) == ("POST", "/__stub/expire"):
            u = st.user_by_email(str(self.body().get("email") or ""))
            if not u:
                raise err(404, "not_found", "No such user")
            for sid in [s["id"] for s in st.sessions.values() if s["userId"] == u["id"]]:
                st.drop_tokens(sid, refresh_too=False)
            return 200, {"ok": True}
        if (m, path) == ("POST", "/__stub/waitlist"):
            b, w = self.body(), st.waitlist
            if "remaining" in b:
                n = int(b["remaining"])
                w["cap"] = max(w["cap"], n)
                w["used"] = w["cap"] - n
            if "captchaRequired" in b:
                w["captchaRequired"] = bool(b["captchaRequired"])
            st.fail["waitlist"] = int(b.get("fail", st.fail["waitlist"]))
            return 200, dict(st.waitlist_view(), captchaRequired=w.get("captchaRequired", False))
        if (m, path) == ("POST", "/__stub/market-os"):  # {fail: n next reads answer 503, set: {key: value}}
            b = self.body()
            st.fail["market-os"] = int(b.get("fail", st.fail["market-os"]))
            st.seed["marketOs"].update(b.get("set") or {})
            return 200, {"fail": st.fail["market-os"]}
        if (m, path) == ("POST", "/__stub/reset"):
            st.reset()
            return 200, {"ok": True}
        if (m, path) == ("GET", "/__stub/state"):
            return 200, {"users": list(st.users.values()), "sessions": list(st.sessions.values()),
                         "push": list(st.push.values()), "waitlist": st.waitlist_view(),
                         "waitlistEntries": st.waitlist_entries, "mail": st.mail,
                         "tokens": {"access": len(st.access), "refresh": len(st.refresh)}}
        raise err(404, "not_found", f"No route for {m} {path}")


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--port", type=int, default=8787)
    ap.add_argument("--seed", default=str(__import__("pathlib").Path(__file__).with_name("seed.json")))
    args = ap.parse_args()
    Handler.state = State(args.seed)
    server = ThreadingHTTPServer(("localhost", args.port), Handler)
    print(f"stub listening on http://localhost:{args.port}", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    sys.exit(main())
