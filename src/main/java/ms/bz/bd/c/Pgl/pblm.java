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

        public void recordUrl(String url) {
            this.url = url;
        }

        public void recordAnswer(String header, int code) {
            this.header = header;
            this.code = code;
        }

        public void recordFailure(String header, int code) {
            recordAnswer(header, code);
            failed = true;
        }
    }
}
