-- Stand-in for the app's chat server: Debian's prosody on 127.0.0.1, configured for Smack 3.2.1
-- (PLAIN login over an unencrypted local link). start.sh fills in @DIR@ and @PORT@.
run_as_root = true
data_path = "@DIR@/data"
pidfile = "@DIR@/prosody.pid"
log = { info = "@DIR@/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { @PORT@ }
c2s_direct_tls_ports = {}
s2s_ports = {}
modules_enabled = { "roster", "saslauth", "disco", "ping", "offline", "vcard" }
modules_disabled = { "s2s", "s2s_auth_certs", "tls" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
certificates = "@DIR@/certs"
VirtualHost "localhost"
