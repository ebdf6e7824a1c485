/*
 * The map pages' drawing: each place is a dot scaled into the page by its latitude and longitude,
 * with its label beside it. No map service is used and nothing is fetched.
 * PlainMap.show(places) takes [{lat, lng, label}] (numbers or numeric strings; a place without
 * both is left out); PlainMap.select(i) marks the i-th place given.
 */
var PlainMap = (function () {
    var SVG = 'http://www.w3.org/2000/svg';
    var MARGIN = 40;
    var places = [];
    var selected = -1;

    function element(name, attrs, parent) {
        var e = document.createElementNS(SVG, name);
        for (var key in attrs) {
            e.setAttribute(key, attrs[key]);
        }
        parent.appendChild(e);
        return e;
    }

    function box(text) {
        var b = text.getBBox();
        return {left: b.x, top: b.y, right: b.x + b.width, bottom: b.y + b.height};
    }

    function overlaps(a) {
        return function (b) {
            return a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom;
        };
    }

    function draw() {
        var width = window.innerWidth || 360;
        var height = window.innerHeight || 360;
        var map = document.getElementById('map');
        map.innerHTML = '';
        var svg = element('svg', {width: width, height: height}, map);
        var shown = [];
        for (var i = 0; i < places.length; i++) {
            var lat = parseFloat(places[i].lat);
            var lng = parseFloat(places[i].lng);
            if (isFinite(lat) && isFinite(lng)) {
                shown.push({index: i, lat: lat, lng: lng, label: places[i].label});
            }
        }
        if (shown.length == 0) {
            element('text', {x: width / 2, y: height / 2, 'text-anchor': 'middle', 'class': 'none'}, svg)
                .textContent = 'No places to show';
            return;
        }
        var minLat = shown[0].lat, maxLat = shown[0].lat, minLng = shown[0].lng, maxLng = shown[0].lng;
        shown.forEach(function (p) {
            minLat = Math.min(minLat, p.lat);
            maxLat = Math.max(maxLat, p.lat);
            minLng = Math.min(minLng, p.lng);
            maxLng = Math.max(maxLng, p.lng);
        });
        // One scale for both axes, a degree of longitude shortened by the latitude's cosine, so
        // that the drawing keeps the places' proportions.
        var shrink = Math.cos((minLat + maxLat) / 2 * Math.PI / 180);
        var spanX = (maxLng - minLng) * shrink;
        var spanY = maxLat - minLat;
        var scale = Math.min(spanX > 0 ? (width - 2 * MARGIN) / spanX : Infinity,
                spanY > 0 ? (height - 2 * MARGIN) / spanY : Infinity);
        if (!isFinite(scale)) {
            scale = 0;
        }
        var used = {};
        var labels = [];
        shown.forEach(function (p) {
            var x = width / 2 + ((p.lng - (minLng + maxLng) / 2) * shrink) * scale;
            var y = height / 2 - (p.lat - (minLat + maxLat) / 2) * scale;
            var key = Math.round(x) + ',' + Math.round(y) + ' ' + p.label;
            if (used[key]) {
                return;   // the same place given twice is drawn once
            }
            used[key] = true;
            var mark = p.index == selected;
            element('circle', {cx: x, cy: y, r: mark ? 10 : 6, 'class': mark ? 'place selected' : 'place'}, svg);
            if (p.label) {
                var text = element('text', {x: x < width / 2 ? x + 12 : x - 12, y: y + 5,
                        'text-anchor': x < width / 2 ? 'start' : 'end', 'class': mark ? 'selected' : ''}, svg);
                text.textContent = p.label;
                // A label that would cover an earlier one moves down a line at a time.
                for (var tries = 0; tries < 20 && labels.some(overlaps(box(text))); tries++) {
                    text.setAttribute('y', parseFloat(text.getAttribute('y')) + 18);
                }
                labels.push(box(text));
            }
        });
    }

    window.addEventListener('resize', draw);

    return {
        show: function (list) {
            places = list || [];
            selected = -1;
            draw();
        },
        select: function (index) {
            selected = index;
            draw();
        }
    };
})();
