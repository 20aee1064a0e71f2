package ms.bz.bd.c.Pgl;

public final class pblm {

    private pblm() {
    }

    /**
     * The record of one request: its address, the answer's header and status code, and whether
     * it failed.
     */
    public static final class pgla {
        private String url;
        private String header;
        private int code;
        private boolean failed;

        public void at(String url) {
            this.url = url;
        }

        public void at(String header, int code) {
            this.header = header;
            this.code = code;
        }

        public void dd(String header, int code) {
            at(header, code);
            failed = true;
        }
    }
}
