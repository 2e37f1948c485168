/*
 * Editing script of the portfolio pages (v6). The app injects it with jQuery at the end of a
 * page's body. A tap on an image or a text box goes to the app through window.jsInterface; the app
 * answers by calling the global functions below, then reads the page back with
 * window.local_obj.getSource. Markers added here (<b class="change_img"></b>, <b class="change_text"></b>)
 * are stripped by the app before a page is saved.
 *
 * jsInterface calls:  openPhotoList(json {id, src, width, height}),  writeText(json {id, text}),
 *                     receiveStyle(style)
 * App calls:          getStyle(crop), imgEdit({id, src, style}), textEdit({id, text}), qrCodeEdit({src})
 */
(function ($) {
    function bridge() {
        return window.jsInterface || {};
    }

    function editableImages() {
        return $('img[id]');
    }

    function editableTexts() {
        return $('textarea[id], [contenteditable][id]');
    }

    function textOf($el) {
        return $el.is('textarea') ? $el.val() : $el.text();
    }

    function markEditable() {
        editableImages().each(function () {
            var $img = $(this);
            if (!$img.next().is('b.change_img')) {
                $img.after('<b class="change_img"></b>');
            }
        });
        editableTexts().each(function () {
            var $t = $(this);
            $t.attr('readonly', 'readonly');
            if (!$t.next().is('b.change_text')) {
                $t.after('<b class="change_text"></b>');
            }
        });
    }

    $(document).on('click', 'img[id]', function () {
        var $img = $(this);
        var box = $img.parent();
        var data = {
            id: this.id,
            src: $img.attr('src') || '',
            width: String(Math.round(box.width() || $img.width())),
            height: String(Math.round(box.height() || $img.height()))
        };
        if (bridge().openPhotoList) {
            bridge().openPhotoList(JSON.stringify(data));
        }
    });

    $(document).on('click', 'textarea[id], [contenteditable][id]', function () {
        var data = {id: this.id, text: textOf($(this))};
        if (bridge().writeText) {
            bridge().writeText(JSON.stringify(data));
        }
    });

    /* Style that shows the cropped part of a photo in a need_width x need_height frame: the crop
       box (cut_box_*, negated offsets) was drawn over the photo shown at cut_bg_width x cut_bg_height. */
    window.cropStyle = function (c) {
        var scale = c.need_width / c.cut_box_width;
        return 'position:relative;max-width:none;' +
            'width:' + Math.round(c.cut_bg_width * scale) + 'px;' +
            'height:' + Math.round(c.cut_bg_height * scale) + 'px;' +
            'left:' + Math.round(c.cut_box_left * scale) + 'px;' +
            'top:' + Math.round(c.cut_box_top * scale) + 'px;';
    };

    window.getStyle = function (crop) {
        var style = window.cropStyle(crop);
        if (bridge().receiveStyle) {
            bridge().receiveStyle(style);
        }
        return style;
    };

    window.imgEdit = function (data) {
        var $img = $('#' + data.id);
        $img.attr('src', data.src);
        if (data.style) {
            $img.attr('style', data.style);
            $img.parent().css('overflow', 'hidden');
        }
    };

    window.textEdit = function (data) {
        var $t = $('#' + data.id);
        if ($t.is('textarea')) {
            $t.val(data.text);
            $t.text(data.text);
        } else {
            $t.text(data.text);
        }
    };

    /* Puts the QR code of a committed video into the page's QR slot (an img of class "qrcode"),
       or adds one at the end of the page when it has none. */
    window.qrCodeEdit = function (data) {
        var $qr = $('img.qrcode');
        if ($qr.length === 0) {
            $qr = $('<img class="qrcode">');
            var $last = $('body').children('script').first();
            if ($last.length) {
                $last.before($qr);
            } else {
                $('body').append($qr);
            }
        }
        $qr.attr('src', data.src);
    };

    $(markEditable);
})(jQuery);
