package xhy.imlib;

public final class R {

    public static final class string {
        public static final int push_heartbeat_timer = 2131558672;
        public static final int rc_heartbeat_timer = 2131558675;
        public static final int rc_init_failed = 2131558676;
        public static final int rc_location_sharing_ended = 2131558677;
        public static final int rc_media_message_default_save_path = 2131558678;
        public static final int rc_notification_channel_name = 2131558679;
        public static final int rc_notification_new_msg = 2131558680;
        public static final int rc_notification_new_plural_msg = 2131558681;
        public static final int rc_notification_ticker_text = 2131558682;
        public static final int rc_quit_custom_service = 2131558683;
    }

    public static final class integer {
        public static final int rc_audio_encoding_bit_rate = 2131361802;
        public static final int rc_image_quality = 2131361803;
        public static final int rc_image_size = 2131361804;
        public static final int rc_max_original_image_size = 2131361805;
        public static final int rc_resume_file_transfer_size_each_slice = 2131361806;
    }

    public static final class bool {
        public static final int rc_extension_history = 2131034116;
        public static final int rc_typing_status = 2131034117;
    }

    public static final class array {
        public static final int rc_reconnect_interval = 2130903054;
    }

}
